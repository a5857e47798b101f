/*
 * Tells the client to start the jumpscare overlay. Encoding writes nothing and decoding builds an
 * empty packet, so the packet's arrival is the only signal.
 */
package com.example.brokenmob.network;

import com.example.brokenmob.client.gui.JumpscareOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries no payload: receiving it is the whole message.
 */
public class JumpscarePacket {

    public static void encode(JumpscarePacket packet, FriendlyByteBuf buf) {
    }

    public static JumpscarePacket decode(FriendlyByteBuf buf) {
        return new JumpscarePacket();
    }

    public static void handle(JumpscarePacket packet, Supplier<NetworkEvent.Context> ctx) {
        // The overlay's static state is read by the client tick and by rendering, so show runs
        // through enqueueWork on the main thread, not on the network thread.
        ctx.get().enqueueWork(JumpscareOverlay::show);
        ctx.get().setPacketHandled(true);
    }
}
