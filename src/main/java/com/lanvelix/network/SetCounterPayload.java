/*
 * Wraps one int, value, for a buffer round trip. The CODEC writes it through the private write and
 * rebuilds the record through the buffer constructor, which reads it back with readInt.
 */
package com.lanvelix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload for setting the entity counter from client to server
 */
public record SetCounterPayload(int value) implements class_8710 {
    /**
     * Pairs namespace lanvelix with path set_counter. method_56479 returns this same constant for
     * every instance.
     */
    public static final class_8710.class_9154<SetCounterPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("lanvelix", "set_counter"));

    public static final class_9139<class_9129, SetCounterPayload> CODEC =
        class_8710.method_56484(
            (payload, buf) -> payload.write(buf),
            SetCounterPayload::new
        );

    public SetCounterPayload(class_9129 buf) {
        this(buf.readInt());
    }

    private void write(class_9129 buf) {
        buf.method_53002(value);
    }

    @Override
    public class_8710.class_9154<SetCounterPayload> method_56479() {
        return ID;
    }
}
