// Stand-in for Minecraft's RandomLookAroundGoal: inert in the stand-in (no path finding).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) {
    }
}
