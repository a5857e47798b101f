// Stand-in for Forge's NetworkEvent and its Context: work from a packet runs on the receiving side's next tick.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.network.Connection;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final Connection connection;
        private final NetworkDirection direction;
        private boolean packetHandled;

        public Context(Connection connection, NetworkDirection direction) {
            this.connection = connection;
            this.direction = direction;
        }

        public NetworkDirection getDirection() { return direction; }

        public CompletableFuture<Void> enqueueWork(Runnable work) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            // Work always goes to connection.client(), whatever the direction; Forge hands it to
            // the receiving side's main thread.
            connection.client().tell(() -> {
                work.run();
                done.complete(null);
            });
            return done;
        }

        public void setPacketHandled(boolean handled) { packetHandled = handled; }

        public boolean getPacketHandled() { return packetHandled; }
    }
}
