// Stand-in for Minecraft's Connection: the link to the client in the same process.
package net.minecraft.network;

import net.minecraft.client.Minecraft;

public class Connection {
    private final Minecraft client;

    public Connection(Minecraft client) { this.client = client; }

    public Minecraft client() { return client; }
}
