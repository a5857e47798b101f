// Stand-in for Minecraft's LivingEntity: health from attributes, hurt and death, effects, head and body yaw.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    public float f_20883_, f_20885_;
    public int f_19802_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        supplier = DefaultAttributes.m_22297_(type);
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(supplier.m_22245_(a)));
    }

    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22135_(); }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }

    public boolean m_21224_() { return health <= 0.0F; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }

    @Override
    public float m_6080_() { return f_20885_; }

    /**
     * Replaces any instance of the same effect outright; Minecraft merges the new instance with
     * the old one and can refuse effects.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public Map<MobEffect, MobEffectInstance> m_21221_() { return effects; }

    public ItemStack m_21120_(InteractionHand hand) { return ItemStack.f_41583_; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // While the hurt timer is above 10 every hit is refused, unlike Minecraft, which still
        // lets through the part of a stronger hit above the last one; armour and resistance are
        // never applied.
        if (m_20147_() && !source.m_19390_() || m_21224_() || f_19802_ > 10) return false;
        f_19802_ = 20;
        m_21153_(health - amount);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /**
     * Removes the entity at once, where Minecraft plays a death animation and removes it later.
     */
    public void m_6667_(DamageSource source) { m_146870_(); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        effects.values().removeIf(effect -> !effect.m_19552_());
        m_8107_();
    }

    public void m_8107_() {
        m_6140_();
        m_7023_(m_20184_());
    }

    protected void m_6140_() {
    }

    public void m_7023_(Vec3 movement) {
        m_6034_(m_20185_() + movement.f_82479_, m_20186_() + movement.f_82480_, m_20189_() + movement.f_82481_);
    }

    protected float m_6121_() { return 1.0F; }

    public float m_6100_() { return 1.0F; }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128347_("Health", health); }

    @Override
    protected void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) health = (float) tag.m_128459_("Health"); }
}
