/*
 * Moves the player between two levels on right-click, on the server side only. Used in
 * minecraft:overworld, it saves the block position under last_pos in persistent data and teleports
 * to 0.5, 60, 0.5 in ObserverDimension.OBSERVER_DIMENSION_KEY. Used in the observer dimension, it
 * teleports back to last_pos in the level keyed by Level.f_46428_. Any other level only gets a
 * message.
 */
package com.example.brokenmob.item;

import com.example.brokenmob.world.ObserverDimension;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class ObserverEyeItem extends Item {
    public ObserverEyeItem() {
        super(new Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()
        );
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

        ServerPlayer serverPlayer = (ServerPlayer) player;
        // This data keeps last_pos between uses, so a return trip needs an earlier outbound use to
        // have written it.
        CompoundTag data = player.getPersistentData();

        if (level.m_46472_().m_135782_().toString().equals("brokenmob:observer_dimension")) {
            // na dimensão → volta pro local salvo
            int[] pos = data.m_128465_("last_pos");
            // Only an array of exactly three values counts as a saved position. Anything else
            // falls to the no-return message.
            if (pos.length == 3) {
                ServerLevel overworld = level.m_7654_().m_129880_(Level.f_46428_);
                if (overworld != null) {
                    // Adds 0.5 to x and z to centre the player on the saved block. Yaw and pitch
                    // are kept.
                    serverPlayer.m_8999_(overworld,
                            pos[0] + 0.5, pos[1], pos[2] + 0.5,
                            player.m_146908_(), player.m_146909_()
                    );
                    player.m_213846_(Component.m_237113_("\u00a75\u00a7lO OLHO TE GUIOU DE VOLTA AO MUNDO NORMAL"));
                    // m_20183_ is read after the teleport, so the sound plays where the player
                    // arrives.
                    overworld.m_5594_(null, player.m_20183_(), SoundEvents.f_11860_, SoundSource.PLAYERS, 1.0f, 0.5f);
                }
            } else {
                player.m_213846_(Component.m_237113_("\u00a74\u00a7lN\u00c3O H\u00c1 LOCAL DE RETORNO SALVO..."));
            }
        } else if (level.m_46472_().m_135782_().toString().equals("minecraft:overworld")) {
            // salva o local e puxa pra dimensão do Observador
            BlockPos playerPos = player.m_20183_();
            // Saved before the teleport and overwrites any earlier value, so it holds the latest
            // departure point.
            data.m_128385_("last_pos", new int[]{ playerPos.m_123341_(), playerPos.m_123342_(), playerPos.m_123343_() });

            ServerLevel observerDim = level.m_7654_().m_129880_(ObserverDimension.OBSERVER_DIMENSION_KEY);
            if (observerDim != null) {
                // Arrival is the fixed point 0.5, 60, 0.5, wherever the player left from.
                serverPlayer.m_8999_(observerDim, 0.5, 60.0, 0.5, player.m_146908_(), player.m_146909_());
                player.m_213846_(Component.m_237113_("\u00a74\u00a7lO OLHO TE PUXA DE VOLTA AO REINO DO OBSERVADOR"));
                observerDim.m_5594_(null, player.m_20183_(), SoundEvents.f_11860_, SoundSource.PLAYERS, 1.0f, 0.5f);
            }
        } else {
            player.m_213846_(Component.m_237113_("\u00a78\u00a7l[!] \u00a77O olho n\u00e3o tem efeito aqui..."));
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true; // sempre brilhando
    }
}
