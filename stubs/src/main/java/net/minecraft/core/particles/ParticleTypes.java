// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod names, under their ids.
package net.minecraft.core.particles;

/**
 * Plain objects here; Minecraft registers each in the particle type registry.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123747_ = new SimpleParticleType("flash");
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("item");
    public static final SimpleParticleType f_123759_ = new SimpleParticleType("poof");
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("portal");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
    public static final SimpleParticleType f_123800_ = new SimpleParticleType("dripping_lava");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("end_rod");
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("explosion");
    public static final SimpleParticleType f_123815_ = new SimpleParticleType("firework");
    public static final SimpleParticleType f_235902_ = new SimpleParticleType("sonic_boom");
}
