/*
 * Holds one boolean, enabled, that the CODEC sends through a buffer. The private write emits it,
 * and the buffer constructor rebuilds the record from it with readBoolean.
 */
package com.lanvelix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload for toggling debug mode between client and server
 */
public record ToggleDebugPayload(boolean enabled) implements class_8710 {
    public static final class_8710.class_9154<ToggleDebugPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("lanvelix", "toggle_debug"));

    public static final class_9139<class_9129, ToggleDebugPayload> CODEC =
        class_8710.method_56484(
            (payload, buf) -> payload.write(buf),
            ToggleDebugPayload::new
        );

    public ToggleDebugPayload(class_9129 buf) {
        this(buf.readBoolean());
    }

    /**
     * Writes the single flag that the buffer constructor reads back. Adding a field means changing
     * both, in the same order.
     */
    private void write(class_9129 buf) {
        buf.method_52964(enabled);
    }

    @Override
    public class_8710.class_9154<ToggleDebugPayload> method_56479() {
        return ID;
    }
}
