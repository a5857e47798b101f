// Stand-in for Forge's ServerStartingEvent: posted once a server's levels are loaded, before its first tick.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {
}
