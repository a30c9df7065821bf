// Stand-in for Fabric API's server networking, joined to the one client in this process.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ServerPlayNetworking {
    public static final Map<class_8710.class_9154<?>, PlayPayloadHandler> RECEIVERS = new HashMap<>();
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        RECEIVERS.put(id, handler);
    }
    // Both methods ignore the player and use the one client's receivers directly; Fabric goes
    // through that player's connection.
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) { return ClientPlayNetworking.RECEIVERS.containsKey(id); }
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.playS2C().transfer(payload);
        ClientPlayNetworking.RECEIVERS.get(received.method_56479()).receive(received, new ClientPlayNetworking.Context(class_310.method_1551()));
    }
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }
    public record Context(MinecraftServer server, class_3222 player) {
    }
}
