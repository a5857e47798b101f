// Stand-in for Minecraft's Mob: goals, target, look control, NoAI and persistence.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final LookControl lookControl = new LookControl();
    private LivingEntity target;
    private boolean noAi, persistenceRequired;

    /**
     * Goals register whenever a level is given here; Minecraft's skips client-side levels.
     */
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null) m_8099_();
    }

    /**
     * Only follow range, max health and knockback resistance here; Minecraft's adds movement
     * speed, armor and more.
     */
    public static AttributeSupplier.Builder m_21552_() {
        return AttributeSupplier.m_22244_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_);
    }

    protected void m_8099_() {
    }

    public LivingEntity m_5448_() { return target; }

    public void m_6710_(LivingEntity target) { this.target = target; }

    public void m_21557_(boolean noAi) { this.noAi = noAi; }

    public boolean m_21525_() { return noAi; }

    public void m_21530_() { persistenceRequired = true; }

    public boolean m_21532_() { return persistenceRequired; }

    public LookControl m_21563_() { return lookControl; }

    public void m_21391_(Entity entity, float maxYRot, float maxXRot) {
        double dx = entity.m_20185_() - m_20185_();
        double dz = entity.m_20189_() - m_20189_();
        double dy = entity.m_146892_().f_82480_ - m_146892_().f_82480_;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        float pitch = (float) -(Math.atan2(dy, horizontal) * 180.0 / Math.PI);
        m_146926_(rotlerp(m_146909_(), pitch, maxXRot));
        m_146922_(rotlerp(m_146908_(), yaw, maxYRot));
    }

    private static float rotlerp(float current, float wanted, float max) {
        float delta = ((wanted - current) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return current + Math.max(-max, Math.min(max, delta));
    }

    /**
     * Only the two goal selectors tick here; Minecraft's also ticks sensing, navigation and
     * controls.
     */
    @Override
    protected void m_6140_() {
        if (noAi) return;
        f_21346_.tick();
        f_21345_.tick();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("NoAI", noAi);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        noAi = tag.m_128471_("NoAI");
        persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
