/*
 * Sends a server-to-client jumpscare packet to one player over the mod's network channel; any
 * player that is not a server player is ignored, and nothing is sent.
 */
package com.example.brokenmob.network;

import com.example.brokenmob.BrokenMob;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;

public class NetworkHandler {

    public static void sendJumpscare(Player player) {
        // Only server-side players have a connection to send the packet over
        if (player instanceof ServerPlayer serverPlayer) {
            // Each call builds a new packet and sends it only to this one player's connection, not
            // to every player.
            BrokenMob.NETWORK.sendTo(
                    new JumpscarePacket(),
                    serverPlayer.f_8906_.f_9742_,
                    NetworkDirection.PLAY_TO_CLIENT
            );
        }
    }
}
