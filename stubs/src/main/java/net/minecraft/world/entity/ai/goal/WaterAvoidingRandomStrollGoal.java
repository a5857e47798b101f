// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: inert in the stand-in (no path finding).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(Mob mob, double speed) {
    }
}
