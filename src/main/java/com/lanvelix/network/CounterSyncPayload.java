/*
 * Carries one int, currentId, as a record that the CODEC moves to and from a buffer. Encoding goes
 * through the private write and decoding through the buffer constructor.
 */
package com.lanvelix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload for syncing the entity counter to the client
 */
public record CounterSyncPayload(int currentId) implements class_8710 {
    public static final class_8710.class_9154<CounterSyncPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("lanvelix", "counter_sync"));

    public static final class_9139<class_9129, CounterSyncPayload> CODEC =
        class_8710.method_56484(
            (payload, buf) -> payload.write(buf),
            CounterSyncPayload::new
        );

    /**
     * Reads the int back in the position write puts it. The two must change together, or every
     * decoded value shifts.
     */
    public CounterSyncPayload(class_9129 buf) {
        this(buf.readInt());
    }

    private void write(class_9129 buf) {
        buf.method_53002(currentId);
    }

    @Override
    public class_8710.class_9154<CounterSyncPayload> method_56479() {
        return ID;
    }
}
