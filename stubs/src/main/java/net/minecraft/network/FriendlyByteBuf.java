// Stand-in for Minecraft's FriendlyByteBuf: the buffer a packet is encoded into (the mod's packets carry no payload).
package net.minecraft.network;

public class FriendlyByteBuf {
}
