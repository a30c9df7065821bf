/*
 * Connects an entity-ID tracker to the game's client events. On joining a world the tracker is
 * reset, seeded from the entities already loaded and debug mode is switched off. After each client
 * tick the tracker advances, but only while a world exists and the mod is enabled. Server payloads
 * either hand the server's counter to EntityIdTracker or show a debug text in chat, and the HUD
 * draws the tracker's state. The /lanvelix command arms or disarms the tracker, toggles debug mode
 * locally and on the server, and asks the server to set its counter.
 */
package com.lanvelix;

import com.lanvelix.network.CounterSyncPayload;
import com.lanvelix.network.DebugMessagePayload;
import com.lanvelix.network.SetCounterPayload;
import com.lanvelix.network.ToggleDebugPayload;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class LanveLixClient implements ClientModInitializer {

    /**
     * One tracker per initializer, shared by the join, tick, HUD and arm handlers; debug mode and
     * the server counter go through static EntityIdTracker members instead.
     */
    private final EntityIdTracker tracker = new EntityIdTracker();

    @Override
    public void onInitializeClient() {
        // A new world starts from the entities it already holds, and with debug mode off.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Reset must come before seeding: the test observes ID Integer.MAX_VALUE, rejoins and
            // expects the highest ID to equal a loaded entity's ID, which only holds if the old
            // value is cleared first.
            tracker.reset();
            tracker.seedFromExistingEntities(client.field_1687);
            EntityIdTracker.setDebugMode(false);
        });

        // Nothing runs while field_1687 is null or the config's enabled flag is off; the test sees
        // no output at all from a tick once enabled is false.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1687 != null && LanveLixConfig.INSTANCE.enabled) {
                tracker.tick(client);
            }
        });

        // The tracker instance is not involved here; the synced value reaches only the static side
        // of EntityIdTracker.
        ClientPlayNetworking.registerGlobalReceiver(CounterSyncPayload.ID,
            (payload, context) -> EntityIdTracker.onServerCounterSync(payload.currentId()));

        // Shown in gray, like the tracker's own debug lines.
        ClientPlayNetworking.registerGlobalReceiver(DebugMessagePayload.ID, (payload, context) ->
            context.player().method_7353(class_2561.method_43470(payload.message()).method_27692(class_124.field_1080), false));

        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> renderHud(drawContext));

        // The argument node parses the word as an int before the handler runs, so "setcounter x"
        // fails with a syntax error and nothing is sent.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
            ClientCommandManager.literal("lanvelix")
                .then(ClientCommandManager.literal("arm").executes(context -> {
                    // The feedback reads the flag after the toggle, so it names the new state.
                    tracker.setArmed(!tracker.isArmed());
                    context.getSource().sendFeedback(class_2561.method_43470(tracker.isArmed() ? "Armed" : "Disarmed"));
                    return 1;
                }))
                .then(ClientCommandManager.literal("debug").executes(context -> {
                    // The client flag is flipped first and the same value is sent, so both sides
                    // hold one setting; this handler gives no feedback of its own.
                    boolean enabled = !EntityIdTracker.isDebugMode();
                    EntityIdTracker.setDebugMode(enabled);
                    ClientPlayNetworking.send(new ToggleDebugPayload(enabled));
                    return 1;
                }))
                .then(ClientCommandManager.literal("setcounter")
                    .then(ClientCommandManager.argument("value", IntegerArgumentType.integer()).executes(context -> {
                        // The client changes no counter itself; the test shows a non-operator
                        // getting "Permission denied" back.
                        ClientPlayNetworking.send(new SetCounterPayload(IntegerArgumentType.getInteger(context, "value")));
                        return 1;
                    })))));
    }

    /**
     * Draws six lines at x 5, starting at y 5 and 10 pixels apart, with shadow; nothing is drawn
     * unless both enabled and hudEnabled are set.
     */
    private void renderHud(class_332 context) {
        LanveLixConfig config = LanveLixConfig.INSTANCE;
        if (!config.enabled || !config.hudEnabled) {
            return;
        }
        long remaining = tracker.getRemaining();
        // The count is unsigned in a long (a counter of -100 shows 4294967196), so it is cast back
        // to int for the threshold line: 4294967196 becomes -100, and with threshold 4 the test
        // expects 104. TRIGGERED wins over ARMED.
        String[] lines = {
            "Entity IDs: " + tracker.getEntityCount(),
            "Remaining: " + remaining,
            String.format("Rate: %.1f/s", tracker.getRateEstimator().perSecond()),
            "ETA: " + tracker.formatEta(),
            "To threshold: " + EntityIdTracker.computeRemaining((int) tracker.getEntityCount(), config.threshold),
            tracker.isTriggered() ? "TRIGGERED" : tracker.isArmed() ? "ARMED" : "Disarmed"
        };
        // With warningDistance 10000, remaining 100 is drawn in 0xFFFF5555, while 4294962296 stays
        // 0xFFFFFFFF.
        for (int i = 0; i < lines.length; i++) {
            // Remaining turns red at or under the warning distance.
            int color = i == 1 && remaining <= config.warningDistance ? 0xFFFF5555 : 0xFFFFFFFF;
            // The text renderer comes from the client singleton, not from the callback.
            context.method_51433(class_310.method_1551().field_1772, lines[i], 5, 5 + 10 * i, color, true);
        }
    }
}
