// Stand-in for Forge's SimpleChannel: messages by id, encoded, decoded and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    public record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                             Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAcceptedVersions, serverAcceptedVersions;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version,
                         Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.version = version;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public ResourceLocation getName() { return name; }

    public String getVersion() { return version.get(); }

    public Map<Class<?>, Message<?>> getMessages() { return messages; }

    public boolean acceptsPeer(String serverVersion, String clientVersion) {
        return clientAcceptedVersions.test(serverVersion) && serverAcceptedVersions.test(clientVersion);
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        for (Message<?> message : messages.values()) {
            if (message.index() == index) throw new IllegalArgumentException("Duplicate message id " + index + " on " + name);
        }
        messages.put(type, new Message<>(index, type, encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void sendTo(M packet, Connection connection, NetworkDirection direction) {
        Message<M> message = (Message<M>) messages.get(packet.getClass());
        if (message == null) throw new IllegalArgumentException("Unregistered message " + packet.getClass().getName());
        // No message index is written before the payload, unlike Forge, which prefixes it; the
        // decoder reads the encoder's bytes straight back.
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        message.encoder().accept(packet, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(connection, direction);
        // The message is handled at once on the calling thread and the handled flag is never read,
        // whereas Forge sends it to the other side.
        message.handler().accept(message.decoder().apply(buffer), () -> context);
    }
}
