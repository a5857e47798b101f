/*
 * An unbreakable, glowing block that moves a server-side player into the observer dimension when
 * the player steps on it or hits it. A player without the dimension_unlocked tag only gets a
 * message. When the block is in the overworld, its coordinates are saved under last_pos in the
 * player's persistent data before the teleport to 0.5, 3.0, 0.5.
 */
package com.example.brokenmob.block;

import com.example.brokenmob.world.ObserverDimension;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class TeleportBlock extends Block {

    public TeleportBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283889_)
                .m_60913_(-1.0f, 3600000.0f)
                .m_60953_(state -> 7)
                .m_222994_());
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Clients return at once, so the tag check, data write and teleport happen only on the
        // server.
        if (level.f_46443_) return;
        if (!(entity instanceof ServerPlayer player)) return;
        // The check reads the player's tag set, so another system has to add dimension_unlocked
        // before this portal works.
        if (!player.m_19880_().contains("dimension_unlocked")) {
            player.m_213846_(Component.m_237113_("§8§l[!] §7Você ainda não libertou o Observador..."));
            return;
        }
        // Only an overworld portal records last_pos. Stepping on a portal inside the observer
        // dimension teleports the player again and leaves the saved position untouched.
        if (level.m_46472_().m_135782_().toString().equals("minecraft:overworld")) {
            player.getPersistentData().m_128385_("last_pos",
                    new int[]{pos.m_123341_(), pos.m_123342_(), pos.m_123343_()});
        }
        ServerLevel observerDim =
                level.m_7654_().m_129880_(ObserverDimension.OBSERVER_DIMENSION_KEY);
        // If the server has no level for OBSERVER_DIMENSION_KEY, nothing happens and no message is
        // shown.
        if (observerDim != null) {
            // Yaw and pitch are carried over from the player, so the view direction survives the
            // jump.
            player.m_8999_(observerDim, 0.5, 3.0, 0.5, player.m_146908_(), player.m_146909_());
            player.m_5496_(SoundEvents.f_11860_, 1.0f, 1.0f);
            player.m_213846_(Component.m_237113_("§5§lO PORTAL TE PUXA PARA O REINO DO OBSERVADOR!"));
        }
    }

    @Override
    public void m_6256_(BlockState state, Level level, BlockPos pos, Player player) {
        if (level.f_46443_) return;
        // Hitting the block reuses the step handler. The Player is passed as an Entity, so the
        // same ServerPlayer and tag checks apply.
        m_141947_(level, pos, state, player);
    }
}
