// Stand-in for Minecraft's DamageSources: the damage sources the mod and the host make.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269425_() { return new DamageSource("magic", null); }

    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob_attack", mob); }

    public DamageSource m_269075_(Player player) { return new DamageSource("player_attack", player); }
}
