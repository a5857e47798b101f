// Stand-in for Minecraft's ParticleType: a particle type's id.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleType<T extends ParticleOptions> {
    public final ResourceLocation id;

    public ParticleType(String id) { this.id = new ResourceLocation(id); }
}
