/*
 * A boss mob whose per-tick logic runs only on the server. It scatters ambient particles and fires
 * a particle beam at its current target every 80 ticks. It raises two attribute base values once
 * m_21223_() falls below 100, and counts a vulnerability timer down. Outside code ends the fight
 * by calling dieByCross, which sets isDying so that each later tick goes to deathAnimation instead
 * of the combat logic, finishing with reward drops. Damage gets through only from sources the
 * m_6469_ override allows, and the fight state is written to and read back from the entity's
 * CompoundTag.
 */
package com.example.brokenmob.entity.custom;

import com.example.brokenmob.item.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ObserverBossEntity extends Monster {

    /**
     * Set to 2 by dieByCross and kept in the saved tag under CrossHits.
     */
    private int crossHits = 0;
    /**
     * Starts true, is set true again when vulnerabilityTimer runs out, and is read through
     * isVulnerable.
     */
    private boolean vulnerable = true;
    /**
     * Counts down by one per server tick while positive; the tick it reaches 0 is the tick
     * vulnerable is set and the target is told.
     */
    private int vulnerabilityTimer = 0;
    private int attackCooldown = 0;
    /**
     * Latches the enrage step so the attribute changes and the message happen once; it is saved,
     * so a reloaded boss does not repeat them.
     */
    private boolean isEnraged = false;
    /**
     * Remaining death-animation ticks, started at 200 by dieByCross; deathAnimation picks its
     * phase from this value.
     */
    private int deathTicks = 0;
    /**
     * Once true, m_8107_ hands every server tick to deathAnimation and skips the beam, the
     * countdown and enrage.
     */
    private boolean isDying = false;

    public ObserverBossEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21153_(500.0F);
        this.m_6593_(Component.m_237113_("§4§lOBSERVADOR PRIMORDIAL"));
        this.m_20340_(true);
        this.m_21530_();
        this.f_21364_ = 500;
    }

    /**
     * The f_22281_ and f_22279_ values set here are the base values that the enrage step later
     * replaces with 8.0 and 0.35.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 500.0D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 50.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22284_, 10.0D);
    }

    /**
     * Goals get priorities 1 to 4 on f_21345_ and 1 to 2 on f_21346_. On f_21346_,
     * HurtByTargetGoal holds the lower number, ahead of NearestAttackableTargetGoal for Player.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 50.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // The cast just below needs a ServerLevel; when f_46443_ is set the method stops here.
        if (this.m_9236_().f_46443_) return;

        ServerLevel level = (ServerLevel) this.m_9236_();

        // Animação de morte
        if (isDying) {
            // Returning right after deathAnimation keeps the beam, the vulnerability countdown and
            // enrage from running during the death sequence.
            deathAnimation(level);
            return;
        }

        // Partículas constantes
        for (int i = 0; i < 5; i++) {
            // For r between 0 and 1, (r - 0.5) * 3.0 spans -1.5 to 1.5 around the position
            // horizontally, and r * 8.0 spans 0 to 8 upward.
            level.m_8767_(ParticleTypes.f_123760_,
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 3.0,
                    this.m_20186_() + this.f_19796_.m_188500_() * 8.0,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 3.0,
                    1, 0, 0, 0, 0);
        }

        // Timer de vulnerabilidade
        if (vulnerabilityTimer > 0) {
            // The decrement comes before both checks. A timer of 10 therefore sends the ring
            // effect at 5 and at 0, and sets vulnerable on the tenth tick.
            vulnerabilityTimer--;

            if (vulnerabilityTimer % 5 == 0) {
                level.m_8767_(ParticleTypes.f_123762_,
                        this.m_20185_(),
                        this.m_20186_() + 4,
                        this.m_20189_(),
                        5, 1, 1, 1, 0);
            }

            // Reached only on the tick the countdown hits 0. The messages go out only when
            // m_5448_() is a Player, while the 100-particle burst is sent either way.
            if (vulnerabilityTimer <= 0) {
                vulnerable = true;
                if (this.m_5448_() instanceof Player player) {
                    player.m_213846_(Component.m_237113_("§5§l✦ O PRIMORDIAL ESTÁ VULNERÁVEL! ✦"));
                    player.m_213846_(Component.m_237113_("§8§lUse a cruz carregada AGORA!"));
                }

                for (int i = 0; i < 100; i++) {
                    level.m_8767_(ParticleTypes.f_123810_,
                            this.m_20185_(),
                            this.m_20186_() + 4,
                            this.m_20189_(),
                            1, 1, 1, 1, 0);
                }
            }
        }

        // Ataque a laser cada 4 segundos
        if (this.f_19797_ % 80 == 0 && this.m_5448_() != null) {
            performLaserAttack();
            if (this.m_5448_() instanceof Player player) {
                player.m_213846_(Component.m_237113_("§4§lO PRIMORDIAL ATACOU!"));
            }
        }

        // Enrage a 100 HP
        if (this.m_21223_() < 100.0F && !isEnraged) {
            isEnraged = true;
            this.m_21051_(Attributes.f_22279_).m_22100_(0.35D);
            this.m_21051_(Attributes.f_22281_).m_22100_(8.0D);
            if (this.m_5448_() instanceof Player player) {
                player.m_213846_(Component.m_237113_("§4§lO OBSERVADOR PRIMORDIAL ESTÁ ENFURECIDO!"));
            }
        }
    }

    /**
     * Draws a line of 30 particles from the start point toward the target. It deals 4.0 through
     * the target's m_6469_ only when m_20270_ to it is under 30; the particles and sound play even
     * when out of range.
     */
    private void performLaserAttack() {
        // m_8107_ already checks the target before calling, but this method reads m_5448_() again
        // and stops if it is null.
        if (this.m_5448_() == null) return;

        ServerLevel level = (ServerLevel) this.m_9236_();
        LivingEntity target = this.m_5448_();

        // The beam starts m_20192_() above m_20182_(). direction is the vector from that start to
        // the target's m_20182_(), passed through m_82541_(), and particle i sits at start +
        // direction * i for i from 0 to 29.
        Vec3 start = this.m_20182_().m_82520_(0, this.m_20192_(), 0);
        Vec3 direction = target.m_20182_().m_82546_(start).m_82541_();

        for (int i = 0; i < 30; i++) {
            level.m_8767_(ParticleTypes.f_235902_,
                    start.f_82479_ + direction.f_82479_ * i,
                    start.f_82480_ + direction.f_82480_ * i,
                    start.f_82481_ + direction.f_82481_ * i,
                    1, 0, 0, 0, 0);
        }

        if (this.m_20270_(target) < 30) {
            target.m_6469_(this.m_269291_().m_269333_(this), 4.0F);
        }

        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_215771_, SoundSource.HOSTILE, 2.0F, 0.5F);
    }

    /**
     * Sets isDying and a 200-tick countdown, after which m_8107_ routes later server ticks to
     * deathAnimation. It then calls m_21557_(true), messages the player and sends 100 particles at
     * once. The unchecked cast means it must be called where m_9236_() is a ServerLevel.
     */
    public void dieByCross(ServerPlayer player) {
        crossHits = 2;
        isDying = true;
        deathTicks = 200;
        this.m_21557_(true);

        player.m_213846_(Component.m_237113_("§d§lO OBSERVADOR PRIMORDIAL FOI DERRATADO!"));

        ServerLevel level = (ServerLevel) this.m_9236_();
        for (int i = 0; i < 100; i++) {
            level.m_8767_(ParticleTypes.f_123815_,
                    this.m_20185_(),
                    this.m_20186_() + 4,
                    this.m_20189_(),
                    1, 1, 1, 1, 0);
        }
    }

    /**
     * Phases follow deathTicks after its decrement. Starting from 200, values 199 to 151 are phase
     * one, 150 to 101 phase two, 100 to 51 phase three, and 50 to 2 do nothing. The call that
     * brings it to 1, the 199th, runs the finale; once it is 0 the method does nothing.
     */
    private void deathAnimation(ServerLevel level) {
        if (deathTicks > 0) {
            deathTicks--;

            // Fase 1: Levitação e partículas escuras
            if (deathTicks > 150) {
                this.m_20334_(0, 0.1, 0);

                for (int i = 0; i < 20; i++) {
                    level.m_8767_(ParticleTypes.f_123810_,
                            this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 3.0,
                            this.m_20186_() + this.f_19796_.m_188500_() * 4.0,
                            this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 3.0,
                            1, 0, 0.1, 0, 0);
                }
            }

            // Fase 2: Brilho branco
            else if (deathTicks > 100) {
                for (int i = 0; i < 30; i++) {
                    level.m_8767_(ParticleTypes.f_123813_,
                            this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 4.0,
                            this.m_20186_() + this.f_19796_.m_188500_() * 8.0,
                            this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 4.0,
                            1, 0, 0, 0, 0);
                }

                // Within phase two this matches 150, 140, 130, 120 and 110, so the sound plays
                // five times.
                if (deathTicks % 10 == 0) {
                    level.m_5594_(null, this.m_20183_(), SoundEvents.f_11983_,
                            SoundSource.HOSTILE, 2.0F, 0.5F);
                }
            }

            // Fase 3: Explosão de luz
            else if (deathTicks > 50) {
                for (int i = 0; i < 50; i++) {
                    level.m_8767_(ParticleTypes.f_123747_,
                            this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 5.0,
                            this.m_20186_() + this.f_19796_.m_188500_() * 8.0,
                            this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 5.0,
                            1, 0, 0, 0, 0);
                }

                // Within phase three this matches 100, 95 and so on down to 55, so the sound plays
                // ten times.
                if (deathTicks % 5 == 0) {
                    level.m_5594_(null, this.m_20183_(), SoundEvents.f_11892_,
                            SoundSource.HOSTILE, 3.0F, 0.8F);
                }
            }

            // Fase 4: Explosão final
            else if (deathTicks == 1) {
                for (int i = 0; i < 500; i++) {
                    level.m_8767_(ParticleTypes.f_123810_,
                            this.m_20185_(),
                            this.m_20186_() + 4,
                            this.m_20189_(),
                            1, 3, 3, 3, 0);
                }

                level.m_5594_(null, this.m_20183_(), SoundEvents.f_11892_,
                        SoundSource.HOSTILE, 5.0F, 0.5F);

                // Dropar recompensas
                this.m_19983_(new ItemStack(Items.f_42480_));
                // With the line above, eleven stacks go to m_19983_: nine single items from Items,
                // one stack of 10 f_42418_, and one ModItems.OBSERVER_EYE.
                this.m_19983_(new ItemStack(Items.f_42481_));
                this.m_19983_(new ItemStack(Items.f_42482_));
                this.m_19983_(new ItemStack(Items.f_42483_));
                this.m_19983_(new ItemStack(Items.f_42393_));
                this.m_19983_(new ItemStack(Items.f_42395_));
                this.m_19983_(new ItemStack(Items.f_42396_));
                this.m_19983_(new ItemStack(Items.f_42394_));
                this.m_19983_(new ItemStack(Items.f_42397_));
                this.m_19983_(new ItemStack(Items.f_42418_, 10));
                this.m_19983_(new ItemStack(ModItems.OBSERVER_EYE.get()));

                if (this.m_5448_() instanceof Player player) {
                    player.m_213846_(Component.m_237113_("§d§lO OBSERVADOR PRIMORDIAL FOI DERRATADO!"));
                    player.m_213846_(Component.m_237113_("§5§lA CRUZ SE DESFAZ EM LUZ..."));
                }

                this.m_146870_();
            }
        }
    }

    public boolean isVulnerable() {
        return vulnerable;
    }

    /**
     * Forwards to the inherited handling only when the source's m_7639_() is an ObserverBossEntity
     * or m_19390_() is true. Every other hit returns false without reaching it.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7639_() instanceof ObserverBossEntity || source.m_19390_()) {
            return super.m_6469_(source, amount);
        }
        return false;
    }

    /**
     * Each field the fight depends on is stored under its own key, so a reload can resume
     * mid-countdown or mid-death; m_7378_ must read the same six keys.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Enraged", this.isEnraged);
        tag.m_128405_("CrossHits", this.crossHits);
        tag.m_128379_("IsDying", this.isDying);
        tag.m_128405_("DeathTicks", this.deathTicks);
        tag.m_128379_("Vulnerable", this.vulnerable);
        tag.m_128405_("VulnerabilityTimer", this.vulnerabilityTimer);
    }

    /**
     * Mirrors m_7380_ key for key. A boss loaded with IsDying true and a positive DeathTicks
     * continues the death sequence from that tick.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.isEnraged = tag.m_128471_("Enraged");
        this.crossHits = tag.m_128451_("CrossHits");
        this.isDying = tag.m_128471_("IsDying");
        this.deathTicks = tag.m_128451_("DeathTicks");
        this.vulnerable = tag.m_128471_("Vulnerable");
        this.vulnerabilityTimer = tag.m_128451_("VulnerabilityTimer");
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected float m_6121_() {
        return 5.0F;
    }

    @Override
    public float m_6100_() {
        return 0.5F;
    }
}
