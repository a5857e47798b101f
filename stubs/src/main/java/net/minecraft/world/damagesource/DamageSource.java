// Stand-in for Minecraft's DamageSource: a damage type and the entity that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    public final ResourceLocation type;
    private final Entity entity;

    public DamageSource(String type, Entity entity) {
        this.type = new ResourceLocation(type);
        this.entity = entity;
    }

    public Entity m_7639_() { return entity; }

    public boolean m_19390_() { return entity instanceof Player player && player.creative; }
}
