// Stand-in for Minecraft's Entity: position, rotation, tags, flags, persistent data, save and load.
package net.minecraft.world.entity;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity {
    private static int lastId;
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    public float f_19859_, f_19860_;
    public final RandomSource f_19796_;
    public int f_19797_;
    private final Set<String> tags = new LinkedHashSet<>();
    private CompoundTag persistentData = new CompoundTag();
    private Component customName;
    private boolean customNameVisible, silent, noGravity, invulnerable, invisible, removed;
    private Vec3 deltaMovement = Vec3.f_82478_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Each entity's random is seeded from a running count of entities made, so runs repeat;
        // Minecraft seeds it unpredictably.
        this.f_19796_ = new RandomSource(++lastId * 7919L);
    }

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    public void m_284535_(Level level) { this.level = level; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() { return BlockPos.m_274446_(m_20182_()); }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public void m_146926_(float xRot) { this.xRot = xRot; }

    public float m_6080_() { return 0.0F; }

    public float m_20192_() { return type.m_20679_() * 0.85F; }

    public Vec3 m_146892_() { return new Vec3(x, y + m_20192_(), z); }

    public Vec3 m_20154_() {
        double pitch = xRot * Math.PI / 180.0, yaw = -yRot * Math.PI / 180.0;
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public AABB m_20191_() {
        double w = type.m_20678_() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.m_20679_(), z + w);
    }

    public float m_20270_(Entity other) { return (float) m_20182_().m_82546_(other.m_20182_()).m_82553_(); }

    public Direction m_6350_() { return Direction.m_122364_(yRot); }

    public Set<String> m_19880_() { return tags; }

    /**
     * Tags are never capped here, whereas Minecraft refuses a new tag once an entity holds 1024.
     */
    public boolean m_20049_(String tag) { return tags.add(tag); }

    public CompoundTag getPersistentData() { return persistentData; }

    public void m_6593_(Component name) { customName = name; }

    public Component m_7770_() { return customName; }

    /**
     * With no custom name this falls back to the type's registry id as plain text, where Minecraft
     * uses the type's translated name.
     */
    public Component m_7755_() {
        return customName != null ? customName : Component.m_237113_(ForgeRegistries.ENTITY_TYPES.getKey(type).toString());
    }

    public void m_20340_(boolean visible) { customNameVisible = visible; }

    public void m_20225_(boolean silent) { this.silent = silent; }

    public boolean m_20067_() { return silent; }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public boolean m_20068_() { return noGravity; }

    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }

    public boolean m_20147_() { return invulnerable; }

    public void m_6842_(boolean invisible) { this.invisible = invisible; }

    public boolean m_20145_() { return invisible; }

    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_146870_() { removed = true; }

    public boolean m_213877_() { return removed; }

    public boolean m_6084_() { return !removed; }

    public boolean m_7306_(Entity other) { return this == other; }

    public boolean m_6094_() { return false; }

    public DamageSources m_269291_() { return new DamageSources(); }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /**
     * An empty stack still makes a drop at the entity's exact position here; Minecraft returns
     * null for an empty stack and lifts the drop slightly.
     */
    public ItemEntity m_19983_(ItemStack stack) {
        ItemEntity drop = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(drop);
        return drop;
    }

    /**
     * Always plays in the neutral sound source, where Minecraft uses the entity's own source.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public void m_8119_() {
        f_19797_++;
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    /**
     * Writes position and rotation as separate numbers and tags as one comma-joined string, where
     * Minecraft uses list tags; load splits the string back and skips empty pieces.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128347_("YRot", yRot);
        tag.m_128347_("XRot", xRot);
        tag.m_128365_("ForgeData", persistentData);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        tag.m_128379_("CustomNameVisible", customNameVisible);
        tag.m_128379_("Silent", silent);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128379_("Invisible", invisible);
        tag.m_128359_("Tags", String.join(",", tags));
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), (float) tag.m_128459_("YRot"), (float) tag.m_128459_("XRot"));
        persistentData = tag.m_128469_("ForgeData");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        customNameVisible = tag.m_128471_("CustomNameVisible");
        silent = tag.m_128471_("Silent");
        noGravity = tag.m_128471_("NoGravity");
        invulnerable = tag.m_128471_("Invulnerable");
        invisible = tag.m_128471_("Invisible");
        tags.clear();
        for (String t : tag.m_128461_("Tags").split(",")) if (!t.isEmpty()) tags.add(t);
        m_7378_(tag);
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }
}
