/*
 * Tells the client to start the recipe overlay. Encoding writes nothing and decoding builds an
 * empty packet, so the packet's arrival is the only signal.
 */
package com.example.brokenmob.network;

import com.example.brokenmob.client.gui.RecipeOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries no payload: receiving it is the whole message.
 */
public class RecipePacket {

    public static void encode(RecipePacket packet, FriendlyByteBuf buf) {
    }

    public static RecipePacket decode(FriendlyByteBuf buf) {
        return new RecipePacket();
    }

    public static void handle(RecipePacket packet, Supplier<NetworkEvent.Context> ctx) {
        // The overlay state is read by the client tick and by rendering, so show runs through
        // enqueueWork on the main thread, not on the network thread.
        ctx.get().enqueueWork(RecipeOverlay::show);
        ctx.get().setPacketHandled(true);
    }
}
