// Stand-in for Cloth Config's entry builders.
package me.shedaniel.clothconfig2.api;

import java.util.function.*;
import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public Entry<Boolean> startBooleanToggle(class_2561 label, boolean value) { return new Entry<>(label, value, Boolean::valueOf); }
    public Entry<Integer> startIntField(class_2561 label, int value) { return new Entry<>(label, value, Integer::valueOf); }
    public static class Entry<T> {
        public final class_2561 label;
        public class_2561 tooltip;
        public T value;
        private final Function<String, T> parser;
        private Consumer<T> saveConsumer = v -> { };
        Entry(class_2561 label, T value, Function<String, T> parser) {
            this.label = label;
            this.value = value;
            this.parser = parser;
        }
        /**
         * The default is dropped in this stub; Cloth Config keeps it for the entry's reset button.
         */
        public Entry<T> setDefaultValue(T value) { return this; }
        public Entry<T> setTooltip(class_2561 tooltip) {
            this.tooltip = tooltip;
            return this;
        }
        public Entry<T> setSaveConsumer(Consumer<T> consumer) {
            saveConsumer = consumer;
            return this;
        }
        public Entry<T> build() { return this; }
        public void set(String text) { value = parser.apply(text); }
        void save() { saveConsumer.accept(value); }
    }
}
