// Stand-in for Minecraft's Monster: a hostile mob and its attributes and spawn rule.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Monster extends Mob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_33035_() { return Mob.m_21552_().m_22266_(Attributes.f_22281_); }

    /**
     * Only makes two block checks at the spot and below it; Minecraft's monster spawn rule also
     * weighs difficulty and light.
     */
    public static boolean m_219013_(EntityType<? extends Monster> type, ServerLevel level, BlockPos pos, RandomSource random) {
        return !level.m_46859_(pos.m_7495_()) && level.m_46859_(pos);
    }
}
