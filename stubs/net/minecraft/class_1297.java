// Stand-in for Minecraft's Entity (class_1297): each new entity takes the next ID from CURRENT_ID.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 {
    private static final AtomicInteger field_5978 = new AtomicInteger();
    private final int id = field_5978.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    public class_1297(class_1299<?> type, class_1937 world) {
    }
    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
}
