/*
 * Carries one String message. The CODEC encodes through the private write and decodes through the
 * buffer constructor, so the string read there must match what write emits.
 */
package com.lanvelix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload for relaying debug messages from server to client
 */
public record DebugMessagePayload(String message) implements class_8710 {
    public static final class_8710.class_9154<DebugMessagePayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("lanvelix", "debug_message"));

    public static final class_9139<class_9129, DebugMessagePayload> CODEC =
        class_8710.method_56484(
            (payload, buf) -> payload.write(buf),
            DebugMessagePayload::new
        );

    public DebugMessagePayload(class_9129 buf) {
        this(buf.method_19772());
    }

    private void write(class_9129 buf) {
        buf.method_10814(message);
    }

    /**
     * Returns the shared ID, so every instance reports the same identifier, built from namespace
     * lanvelix and path debug_message.
     */
    @Override
    public class_8710.class_9154<DebugMessagePayload> method_56479() {
        return ID;
    }
}
