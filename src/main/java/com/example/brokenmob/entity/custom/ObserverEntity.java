/*
 * A mob with zero f_22279_ and an empty m_7023_ that reacts to the Player m_45930_ returns within
 * 80.0. Each tick m_8119_ tests whether that player's view points at it. Forty consecutive such
 * ticks move it in front of the player, turn it toward them, apply an effect, play a sound and
 * notify NetworkHandler, then count 30 ticks before m_146870_(). StareAndTwitchGoal keeps turning
 * it toward the player and randomly jolts f_20885_.
 */
package com.example.brokenmob.entity.custom;

import com.example.brokenmob.network.NetworkHandler;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ObserverEntity extends Monster {

    /**
     * Latches once the jumpscare fires, so stare detection never runs again for this entity.
     */
    private boolean hasBeenLookedAt = false;
    /**
     * A 30-tick countdown after the jumpscare; while it is positive, ticks only turn the entity
     * toward the player.
     */
    private int jumpscareTicks = 0;
    /**
     * Consecutive ticks the player has looked at the entity. Looking away resets it to 0, so 39
     * ticks followed by one glance elsewhere start over.
     */
    private int staredTicks = 0;
    private boolean isBeingStared = false;

    public ObserverEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22277_, 80.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new StareAndTwitchGoal(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // While no Player is found, nothing runs, and that includes the jumpscare countdown.
        Player player = this.m_9236_().m_45930_(this, 80.0D);
        if (player == null) return;

        if (jumpscareTicks > 0) {
            forceLookAt(player);

            // Only the side where f_46443_ is false counts down and calls m_146870_(); the other
            // side keeps turning the entity every tick.
            if (!this.m_9236_().f_46443_) {
                jumpscareTicks--;
                if (jumpscareTicks == 0) this.m_146870_();
            }
            return;
        }

        if (hasBeenLookedAt) return;

        boolean currentlyLooking = isBeingLookedAtBy(player);

        if (currentlyLooking) {
            if (!isBeingStared) {
                isBeingStared = true;
                staredTicks = 0;
            }

            // Counts on both sides, but the event, sounds and jumpscare below are issued only
            // where f_46443_ is false.
            staredTicks++;

            // Event byte 10 goes out at 10, 20, 30 and 40 stared ticks. At 20 and 30 the same
            // sound also plays, the second time louder and lower.
            if (staredTicks % 10 == 0 && !this.m_9236_().f_46443_) {
                this.m_9236_().m_7605_(this, (byte) 10);

                if (staredTicks == 20) {
                    this.m_9236_().m_5594_(null, this.m_20183_(),
                            SoundEvents.f_11689_.get(), SoundSource.HOSTILE, 1.0F, 0.5F);
                } else if (staredTicks == 30) {
                    this.m_9236_().m_5594_(null, this.m_20183_(),
                            SoundEvents.f_11689_.get(), SoundSource.HOSTILE, 1.5F, 0.3F);
                }
            }

            // hasBeenLookedAt and jumpscareTicks are both set here, so the next tick takes the
            // countdown branch above instead of checking the stare again.
            if (staredTicks >= 40 && !this.m_9236_().f_46443_) {
                hasBeenLookedAt = true;
                teleportExactlyInFront(player);
                forceLookAt(player);
                triggerJumpscare(player);
                jumpscareTicks = 30;
            }

        } else {
            if (isBeingStared) {
                isBeingStared = false;
                staredTicks = 0;
            }
        }
    }

    /**
     * Aims from the player's m_146892_() to a point 0.9 × m_20192_() above the entity's
     * m_20182_(). Beyond 60 this returns false; otherwise the dot of m_20154_() with the offset
     * passed through m_82541_() must exceed 0.965.
     */
    private boolean isBeingLookedAtBy(Player player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        Vec3 toEntity = this.m_20182_().m_82520_(0, this.m_20192_() * 0.9, 0).m_82546_(eye);

        if (toEntity.m_82553_() > 60.0D) return false;

        double dot = look.m_82526_(toEntity.m_82541_());
        return dot > 0.965;
    }

    /**
     * The new position is the player's m_20182_() plus 2.0 along their m_20154_(), shifted
     * vertically by m_20192_() - 1.4.
     */
    private void teleportExactlyInFront(Player player) {
        Vec3 dir = player.m_20154_().m_82541_().m_82490_(2.0D);
        Vec3 pos = player.m_20182_().m_82549_(dir).m_82520_(0, player.m_20192_() - 1.4, 0);
        this.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    private void triggerJumpscare(Player player) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 120, 2));
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11689_.get(), SoundSource.PLAYERS, 2.0F, 0.4F);
        NetworkHandler.sendJumpscare(player);
    }

    /**
     * Yaw is atan2(dz, dx) in degrees minus 90, and pitch is the negated elevation angle. A player
     * along +z (dx 0, dz 1) gives yaw 0, one along +x gives -90, and one above gives a negative
     * pitch. Yaw is copied into f_20883_, f_20885_ and f_19859_ and pitch into f_19860_.
     */
    public void forceLookAt(Player player) {
        Vec3 target = player.m_146892_();
        Vec3 self = this.m_146892_();

        double dx = target.f_82479_ - self.f_82479_;
        double dy = target.f_82480_ - self.f_82480_;
        double dz = target.f_82481_ - self.f_82481_;

        double distXZ = Math.sqrt(dx * dx + dz * dz);

        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, distXZ));

        this.m_146922_(yaw);
        this.m_146926_(pitch);

        this.f_20883_ = yaw;
        this.f_20885_ = yaw;

        this.f_19859_ = yaw;
        this.f_19860_ = pitch;
    }

    // Never moves on its own
    @Override
    public void m_7023_(Vec3 vec) { }

    private static class StareAndTwitchGoal extends Goal {
        private final ObserverEntity entity;

        public StareAndTwitchGoal(ObserverEntity entity) {
            this.entity = entity;
        }

        /**
         * Always true, so the goal is eligible on every check.
         */
        @Override
        public boolean m_8036_() {
            return true;
        }

        /**
         * forceLookAt resets f_20885_ first, so each twitch is an offset from facing the player.
         * While stared at, m_188503_(10) returning 0 adds ±5. Otherwise, including a stared entity
         * whose roll was not 0, m_188503_(5) returning 0 adds ±25, with the sign chosen by
         * m_188499_().
         */
        @Override
        public void m_8037_() {
            Player player = entity.m_9236_().m_45930_(entity, 80.0D);
            if (player == null) return;

            entity.forceLookAt(player);

            if (entity.isBeingStared && entity.f_19796_.m_188503_(10) == 0) {
                entity.f_20885_ += entity.f_19796_.m_188499_() ? 5f : -5f;
            } else {
                if (entity.f_19796_.m_188503_(5) == 0) {
                    entity.f_20885_ += entity.f_19796_.m_188499_() ? 25f : -25f;
                }
            }
        }
    }
}
