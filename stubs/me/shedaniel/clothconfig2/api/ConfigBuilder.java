// Stand-in for Cloth Config's builder: its screen holds the entries; saving runs each save consumer, then the saving runnable.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigBuilder {
    private final List<ConfigEntryBuilder.Entry<?>> entries = new ArrayList<>();
    private class_2561 title;
    private Runnable savingRunnable = () -> { };

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    public ConfigBuilder setParentScreen(class_437 parent) { return this; }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }

    public ConfigCategory getOrCreateCategory(class_2561 name) { return entries::add; }

    public ConfigBuilder setSavingRunnable(Runnable runnable) {
        savingRunnable = runnable;
        return this;
    }

    public Screen build() { return new Screen(); }

    public class Screen extends class_437 {
        public final class_2561 title = ConfigBuilder.this.title;
        public final List<ConfigEntryBuilder.Entry<?>> entries = ConfigBuilder.this.entries;

        public void save() {
            entries.forEach(ConfigEntryBuilder.Entry::save);
            savingRunnable.run();
        }
    }
}
