// Stand-in for Cloth Config's builder: its screen holds the entries and saves them.
package me.shedaniel.clothconfig2.api;

import java.util.*;
import net.minecraft.*;

public class ConfigBuilder {
    private final List<ConfigEntryBuilder.Entry<?>> entries = new ArrayList<>();
    private Runnable savingRunnable = () -> { };
    public static ConfigBuilder create() { return new ConfigBuilder(); }
    /**
     * The parent screen and title are dropped in this stub; Cloth Config uses them for the built
     * screen.
     */
    public ConfigBuilder setParentScreen(class_437 parent) { return this; }
    public ConfigBuilder setTitle(class_2561 title) { return this; }
    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }
    public ConfigCategory getOrCreateCategory(class_2561 name) { return entries::add; }
    public ConfigBuilder setSavingRunnable(Runnable runnable) {
        savingRunnable = runnable;
        return this;
    }
    public Screen build() { return new Screen(); }
    public class Screen extends class_437 {
        public final List<ConfigEntryBuilder.Entry<?>> entries = ConfigBuilder.this.entries;
        public void save() {
            entries.forEach(ConfigEntryBuilder.Entry::save);
            savingRunnable.run();
        }
    }
}
