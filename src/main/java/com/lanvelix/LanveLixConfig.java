/*
 * Holds the mod's settings in one shared instance loaded on first use of the class; the client
 * reads the public fields directly. A missing file gives the field defaults and no file is written
 * until save, which creates the folder if needed and writes every field as pretty-printed JSON.
 */
package com.lanvelix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings kept as JSON in lanvelix.json in the config folder. Without the file, the defaults apply.
 */
public class LanveLixConfig {

    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("lanvelix.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static final LanveLixConfig INSTANCE = load();

    public boolean enabled = true;
    public boolean hudEnabled = true;
    public int threshold = 0;
    public int alertDistance = 1000000;
    public int warningDistance = 10000;

    static LanveLixConfig load() {
        if (!Files.exists(FILE)) {
            return new LanveLixConfig();
        }
        try {
            // Gson builds the object through the no-arg constructor, so keys missing from the file
            // keep their field defaults; an empty file gives null.
            return GSON.fromJson(Files.readString(FILE), LanveLixConfig.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
