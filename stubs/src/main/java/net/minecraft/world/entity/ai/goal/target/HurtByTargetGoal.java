// Stand-in for Minecraft's HurtByTargetGoal: inert in the stand-in.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    public HurtByTargetGoal(Mob mob, Class<?>... ignore) {
    }
}
