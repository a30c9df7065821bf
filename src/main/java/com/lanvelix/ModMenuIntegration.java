package com.lanvelix;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;

/**
 * Save consumers write straight into LanveLixConfig.INSTANCE.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Runs each time the screen opens, so the fields show the values current at that moment.
        return parent -> {
            LanveLixConfig config = LanveLixConfig.INSTANCE;

            ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("lanvelix.config.title"));

            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            ConfigCategory general = builder.getOrCreateCategory(
                class_2561.method_43471("lanvelix.config.category.general"));

            // Default values are used only when the user resets an entry.
            general.addEntry(entryBuilder.startBooleanToggle(
                    class_2561.method_43471("lanvelix.config.enabled"),
                    config.enabled)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("lanvelix.config.enabled.tooltip"))
                .setSaveConsumer(v -> config.enabled = v)
                .build());

            general.addEntry(entryBuilder.startBooleanToggle(
                    class_2561.method_43471("lanvelix.config.hud_enabled"),
                    config.hudEnabled)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("lanvelix.config.hud_enabled.tooltip"))
                .setSaveConsumer(v -> config.hudEnabled = v)
                .build());

            ConfigCategory trigger = builder.getOrCreateCategory(
                class_2561.method_43471("lanvelix.config.category.trigger"));

            // The tracker reads threshold as unsigned, so values above 2147483647 must be entered
            // as negative numbers, for example -1 for 0xFFFFFFFF.
            trigger.addEntry(entryBuilder.startIntField(
                    class_2561.method_43471("lanvelix.config.threshold"),
                    config.threshold)
                .setDefaultValue(0)
                .setTooltip(class_2561.method_43471("lanvelix.config.threshold.tooltip"))
                .setSaveConsumer(v -> config.threshold = v)
                .build());

            ConfigCategory alerts = builder.getOrCreateCategory(
                class_2561.method_43471("lanvelix.config.category.alerts"));

            // This is compared against remaining, which is never negative, so a negative value
            // means the alert never plays.
            alerts.addEntry(entryBuilder.startIntField(
                    class_2561.method_43471("lanvelix.config.alert_distance"),
                    config.alertDistance)
                .setDefaultValue(1000000)
                .setTooltip(class_2561.method_43471("lanvelix.config.alert_distance.tooltip"))
                .setSaveConsumer(v -> config.alertDistance = v)
                .build());

            alerts.addEntry(entryBuilder.startIntField(
                    class_2561.method_43471("lanvelix.config.warning_distance"),
                    config.warningDistance)
                .setDefaultValue(10000)
                .setTooltip(class_2561.method_43471("lanvelix.config.warning_distance.tooltip"))
                .setSaveConsumer(v -> config.warningDistance = v)
                .build());

            // This runs when the screen is saved, after the entries have written their values.
            builder.setSavingRunnable(config::save);

            return builder.build();
        };
    }
}
