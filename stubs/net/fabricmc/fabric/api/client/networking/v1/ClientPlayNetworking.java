// Stand-in for Fabric API's client networking, joined to the integrated server's one player.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ClientPlayNetworking {
    public static final Map<class_8710.class_9154<?>, PlayPayloadHandler> RECEIVERS = new HashMap<>();
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        RECEIVERS.put(id, handler);
    }
    public static void send(class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.playC2S().transfer(payload);
        MinecraftServer server = class_310.method_1551().server;
        // Calls the server handler at once, as the first listed player; Fabric sends the payload
        // over the connection instead.
        ServerPlayNetworking.RECEIVERS.get(received.method_56479())
            .receive(received, new ServerPlayNetworking.Context(server, server.method_3760().method_14571().get(0)));
    }
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }
    public record Context(class_310 client) {
        public class_746 player() { return client.field_1724; }
    }
}
