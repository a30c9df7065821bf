// Stand-in for Fabric Loader and the game: starts the entry points in fabric.mod.json, then runs a typed
// session on one server, one client and one player, and prints what the player sees.
package net.fabricmc.loader.impl;

import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.*;
import java.util.*;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Host {
    public static final List<String> SHOWN = new ArrayList<>();
    private static Host session;
    public final class_310 client = class_310.method_1551();
    public final MinecraftServer server = new MinecraftServer();
    public final class_1937 world = new class_1937(false);
    public final class_3222 player;
    private final JsonObject entrypoints = MixinAgent.modJson().getAsJsonObject("entrypoints");
    private final ModMenuApi modMenu;
    private final CommandDispatcher<FabricClientCommandSource> commands = new CommandDispatcher<>();
    public static void show(String line) {
        SHOWN.add(line);
        System.out.println(line);
    }
    /** The one session of this process: the mod's entry points run once. */
    public static synchronized Host session() throws Exception {
        if (session == null) session = new Host();
        return session;
    }
    private Host() throws Exception {
        ((ModInitializer) create("main")).onInitialize();
        ((ClientModInitializer) create("client")).onInitializeClient();
        modMenu = (ModMenuApi) create("modmenu");
        ClientCommandRegistrationCallback.EVENT.handlers.forEach(h -> h.register(commands, null));
        client.server = server;
        client.field_1687 = new class_638();
        for (int i = 0; i < 3; i++) client.field_1687.entities.add(new class_1297(new class_1299<>("pig"), client.field_1687));
        player = new class_3222(world);
        server.method_3760().method_14571().add(player);
        client.field_1724 = new class_746(client.field_1687);
        ClientPlayConnectionEvents.JOIN.handlers.forEach(h -> h.onPlayReady(null, null, client));
    }
    private Object create(String entrypoint) throws Exception {
        String name = entrypoints.getAsJsonArray(entrypoint).get(0).getAsString();
        return Class.forName(name).getDeclaredConstructor().newInstance();
    }
    /** Runs one typed line, as the README lists them. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        int n = words.length > 1 && words[1].matches("\\d+") ? Integer.parseInt(words[1]) : 1;
        switch (words[0]) {
            case "tick" -> {
                for (int i = 0; i < n; i++) {
                    ServerTickEvents.END_SERVER_TICK.handlers.forEach(h -> h.onEndTick(server));
                    ClientTickEvents.END_CLIENT_TICK.handlers.forEach(h -> h.onEndTick(client));
                }
                HudRenderCallback.EVENT.handlers.forEach(h -> h.onHudRender(new class_332(), null));
            }
            case "spawn" -> {
                String name = words[words.length - 1].matches("\\d+|spawn") ? "pig" : words[words.length - 1];
                for (int i = 0; i < n; i++) new class_1297(new class_1299<>(name), world);
            }
            case "op" -> server.method_3760().operators.add(player.method_5667());
            case "deop" -> server.method_3760().operators.remove(player.method_5667());
            case "rejoin" -> {
                ServerPlayConnectionEvents.DISCONNECT.handlers.forEach(h -> h.onPlayDisconnect(new class_3244(player), server));
                ClientPlayConnectionEvents.JOIN.handlers.forEach(h -> h.onPlayReady(null, null, client));
            }
            case "config" -> {
                ConfigBuilder.Screen screen = (ConfigBuilder.Screen) modMenu.getModConfigScreenFactory().create(null);
                if (words.length == 3) {
                    screen.entries.stream().filter(e -> e.label.key().endsWith("." + words[1])).findFirst().orElseThrow().set(words[2]);
                    screen.save();
                }
                screen.entries.forEach(e -> show("[config] " + e.label + " = " + e.value + " (" + e.tooltip + ")"));
            }
            default -> {
                try {
                    commands.execute(line.replaceFirst("^/", ""), new FabricClientCommandSource());
                } catch (CommandSyntaxException e) {
                    show("[error] " + e.getMessage());
                }
            }
        }
    }
    public static void main(String[] args) throws Exception {
        Host host = session();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                if (!line.isBlank()) host.run(line);
            } catch (RuntimeException e) {
                show("[error] " + e.getMessage());
            }
        }
    }
}
