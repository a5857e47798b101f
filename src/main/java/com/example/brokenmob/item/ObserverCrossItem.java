/*
 * Handles a two-stage use of a cross against an ObserverBossEntity, on the server and only in the
 * brokenmob:observer_dimension level. Each use aims at the first boss found within 50 blocks and
 * branches on the stack's m_41773_ value. The first stage sets that value to 1, deals 0.1 damage
 * and starts a 200-tick cooldown. The next use calls dieByCross on the boss and then m_41774_(1)
 * on the stack.
 */
package com.example.brokenmob.item;

import com.example.brokenmob.entity.custom.ObserverBossEntity;

import java.util.List;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ObserverCrossItem extends Item {

    /**
     * 200 ticks at 20 per second gives the 10 seconds that the chat message announces.
     */
    private static final int COOLDOWN_TICKS = 200; // 10 segundos de cooldown

    public ObserverCrossItem() {
        super(new Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()
                .m_41503_(2)
        );
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Client calls return here, so the casts below to ServerPlayer and ServerLevel rely on
        // this check.
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

        ServerPlayer serverPlayer = (ServerPlayer) player;
        ServerLevel serverLevel = (ServerLevel) level;

        // Compares the level key as text. In any other level the item only sends a message, and
        // the stack is left unchanged.
        if (!level.m_46472_().m_135782_().toString().equals("brokenmob:observer_dimension")) {
            serverPlayer.m_213846_(Component.m_237113_("\u00a78\u00a7l[!] \u00a77A cruz n\u00e3o tem efeito aqui..."));
            return InteractionResultHolder.m_19100_(stack);
        }

        AABB searchBox = player.m_20191_().m_82400_(50.0);
        // The search box grows the player's bounding box by 50 on every side. When several bosses
        // are inside, only the first entry is used.
        List<ObserverBossEntity> bosses = level.m_45976_(ObserverBossEntity.class, searchBox);

        if (bosses.isEmpty()) {
            serverPlayer.m_213846_(Component.m_237113_("\u00a78\u00a7l[!] \u00a77N\u00e3o h\u00e1 nenhum Observador Primordial por perto..."));
            return InteractionResultHolder.m_19100_(stack);
        }

        ObserverBossEntity boss = bosses.get(0);

        // Lifts each point by a fraction of its entity's m_20192_ value, 0.7 for the player and
        // 0.5 for the boss. The normalised vector between the two points lays out the beam.
        Vec3 playerPos = player.m_20182_().m_82520_(0.0, player.m_20192_() * 0.7, 0.0);
        Vec3 bossPos = boss.m_20182_().m_82520_(0.0, boss.m_20192_() * 0.5, 0.0);
        Vec3 direction = bossPos.m_82546_(playerPos).m_82541_();

        // A stack at 0 takes this stage. Setting the value to 1 sends the next use to the final
        // stage and makes m_5812_ return true.
        if (stack.m_41773_() < 1) {
            stack.m_41721_(1);

            // Places 50 points 0.8 apart, so the last one sits 39.2 blocks along the direction,
            // however far the boss is.
            for (int i = 0; i < 50; i++) {
                Vec3 particlePos = playerPos.m_82549_(direction.m_82490_(i * 0.8));
                serverLevel.m_8767_(
                        ParticleTypes.f_235902_,
                        particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                        1, 0.0, 0.0, 0.0, 0.0
                );
            }

            serverLevel.m_8767_(
                    ParticleTypes.f_235902_,
                    boss.m_20185_(), boss.m_20186_() + 4.0, boss.m_20189_(),
                    30,
                    2.0, 2.0, 2.0,
                    0.0
            );

            level.m_5594_(null, player.m_20183_(),
                    SoundEvents.f_215771_,
                    SoundSource.PLAYERS, 2.0f, 1.0f);

            level.m_5594_(null, boss.m_20183_(),
                    SoundEvents.f_215771_,
                    SoundSource.HOSTILE, 3.0f, 0.8f);

            serverPlayer.m_213846_(Component.m_237113_("\u00a75\u00a7l\u2726 A LUZ DA CRUZ ATINGE O PRIMORDIAL! \u2726"));
            serverPlayer.m_213846_(Component.m_237113_("\u00a78\u00a7lA cruz precisa recarregar por 10 segundos..."));

            // The hit goes through m_6469_ with a source from the player's m_269291_, and deals
            // only 0.1.
            boss.m_6469_(serverPlayer.m_269291_().m_269425_(), 0.1F);

            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);

            return InteractionResultHolder.m_19090_(stack);

        } else {
            // The final beam has 80 points 0.6 apart and reaches 47.4 blocks, with 2 spread
            // particles at each point.
            for (int i = 0; i < 80; i++) {
                Vec3 particlePos = playerPos.m_82549_(direction.m_82490_(i * 0.6));
                serverLevel.m_8767_(
                        ParticleTypes.f_235902_,
                        particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                        2, 0.2, 0.2, 0.2, 0.0
                );
            }

            for (int i = 0; i < 200; i++) {
                serverLevel.m_8767_(
                        ParticleTypes.f_235902_,
                        boss.m_20185_(), boss.m_20186_() + 4.0, boss.m_20189_(),
                        1,
                        3.0, 3.0, 3.0,
                        0.0
                );
            }

            level.m_5594_(null, player.m_20183_(),
                    SoundEvents.f_215771_,
                    SoundSource.PLAYERS, 3.0f, 0.5f);

            level.m_5594_(null, boss.m_20183_(),
                    SoundEvents.f_215771_,
                    SoundSource.HOSTILE, 4.0f, 0.3f);

            for (int i = 0; i < 100; i++) {
                serverLevel.m_8767_(
                        new ItemParticleOption(
                                ParticleTypes.f_123752_,
                                new ItemStack(Items.f_42417_)
                        ),
                        player.m_20185_(), player.m_20186_() + 1.5, player.m_20189_(),
                        1,
                        0.5, 0.5, 0.5,
                        0.1
                );
            }

            level.m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12513_,
                    SoundSource.PLAYERS, 2.0f, 0.5f);

            serverPlayer.m_213846_(Component.m_237113_("\u00a7d\u00a7l\u2726 A CRUZ SE DESFAZ EM LUZ! \u2726"));

            boss.dieByCross(serverPlayer);

            // Runs after dieByCross, so the boss is handled before the held stack changes.
            stack.m_41774_(1);

            return InteractionResultHolder.m_19090_(stack);
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Returns true only once the first stage has set this value to 1.
        return stack.m_41773_() > 0;
    }
}
