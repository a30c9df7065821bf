package com.lanvelix;

import com.lanvelix.mixin.EntityAccessor;
import com.lanvelix.network.CounterSyncPayload;
import com.lanvelix.network.DebugMessagePayload;
import com.lanvelix.network.SetCounterPayload;
import com.lanvelix.network.ToggleDebugPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class LanveLixServer implements ModInitializer {

    /**
     * Both collections are concurrent so that the network handlers, the tick handler and callers
     * of the static methods can use them without a lock.
     */
    private static final Set<UUID> debugPlayers = ConcurrentHashMap.newKeySet();
    private static final ConcurrentLinkedQueue<String> serverDebugQueue = new ConcurrentLinkedQueue<>();

    public static boolean isDebugActiveForAnyPlayer() {
        return !debugPlayers.isEmpty();
    }

    /**
     * A message is dropped rather than queued while no player has debug mode on. A queued message
     * goes to every debug player online at the next tick.
     */
    public static void queueDebugMessage(String message) {
        if (!debugPlayers.isEmpty()) {
            serverDebugQueue.add(message);
        }
    }

    @Override
    public void onInitialize() {
        // Each payload type is registered for its direction before any receiver or send uses it.
        PayloadTypeRegistry.playS2C().register(CounterSyncPayload.ID, CounterSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(DebugMessagePayload.ID, DebugMessagePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SetCounterPayload.ID, SetCounterPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ToggleDebugPayload.ID, ToggleDebugPayload.CODEC);

        // Handle OP-gated setcounter requests from clients
        ServerPlayNetworking.registerGlobalReceiver(SetCounterPayload.ID, (payload, context) -> {
            class_3222 player = context.player();

            // If the check fails, the sender only gets a denial message and the counter is left
            // unchanged.
            if (!context.server().method_3760().method_14569(player.method_72498())) {
                player.method_7353(class_2561.method_43470(
                        "Permission denied: requires OP").method_27692(class_124.field_1061), false);
                return;
            }

            // The old value is read only so the change can be reported back to the sender.
            int oldValue = EntityAccessor.getCurrentId().get();
            EntityAccessor.getCurrentId().set(payload.value());
            player.method_7353(class_2561.method_43470(
                    "CURRENT_ID: " + oldValue + " -> " + payload.value())
                    .method_27692(class_124.field_1060), false);
        });

        // Handle debug toggle from clients
        ServerPlayNetworking.registerGlobalReceiver(ToggleDebugPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            UUID uuid = player.method_5667();
            // The set is keyed by UUID, so enabling twice or disabling while already off is
            // harmless.
            if (payload.enabled()) {
                debugPlayers.add(uuid);
                player.method_7353(class_2561.method_43470("Debug mode: ON")
                        .method_27692(class_124.field_1060), false);
                player.method_7353(class_2561.method_43470("Highest entity ID: " + EntityAccessor.getCurrentId().get())
                        .method_27692(class_124.field_1075), false);
            } else {
                debugPlayers.remove(uuid);
                player.method_7353(class_2561.method_43470("Debug mode: OFF")
                        .method_27692(class_124.field_1061), false);
            }
        });

        // A player who leaves drops out of the debug set.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> debugPlayers.remove(handler.field_14140.method_5667()));

        // Broadcast CURRENT_ID to all clients each server tick
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            int currentId = EntityAccessor.getCurrentId().get();
            // One packet instance is built per tick and shared by every recipient.
            CounterSyncPayload syncPacket = new CounterSyncPayload(currentId);

            // Drain queued debug messages once per tick
            List<String> debugMessages = new ArrayList<>();
            String msg;
            // The queue is emptied before the player loop, so every debug player gets the same
            // batch. Messages nobody can receive this tick are discarded.
            while ((msg = serverDebugQueue.poll()) != null) {
                debugMessages.add(msg);
            }

            for (class_3222 player : server.method_3760().method_14571()) {
                // Clients that did not register the payload type are skipped.
                if (ServerPlayNetworking.canSend(player, CounterSyncPayload.ID)) {
                    ServerPlayNetworking.send(player, syncPacket);
                }

                // Send debug messages to players who have debug mode active
                if (debugPlayers.contains(player.method_5667()) &&
                    ServerPlayNetworking.canSend(player, DebugMessagePayload.ID)) {
                    for (String debugMsg : debugMessages) {
                        ServerPlayNetworking.send(player, new DebugMessagePayload(debugMsg));
                    }
                }
            }
        });
    }
}
