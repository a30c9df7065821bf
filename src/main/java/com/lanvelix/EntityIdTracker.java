package com.lanvelix;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_7923;

/**
 * Client-side tracker of the entity ID counter, read as an unsigned 32-bit value. The counter, the
 * maximum and the debug queue are static, so every instance shares them.
 */
public class EntityIdTracker {

    private final RateEstimator rateEstimator = new RateEstimator();
    private static final AtomicInteger serverEntityCount = new AtomicInteger(0);

    private static final AtomicInteger highestEntityId = new AtomicInteger(0);
    private static volatile boolean debugMode = false;

    private static volatile int syncedCounterValue = 0;
    private static volatile boolean serverSynced = false;

    private static final ConcurrentLinkedQueue<String> debugQueue = new ConcurrentLinkedQueue<>();

    private int previousCount;
    private int currentCount;
    private long remaining;
    private boolean armed = false;
    private boolean triggered = false;
    private int triggeredTimer = 0;
    private boolean alertPlayed = false;

    /**
     * Lock-free monotonic maximum that retries if another thread wins the swap. The comparison is
     * signed, so a negative ID never replaces a non-negative maximum.
     */
    public static void onEntityIdObserved(int entityId) {
        int current;
        do {
            current = highestEntityId.get();
            if (entityId <= current) return;
        } while (!highestEntityId.compareAndSet(current, entityId));
    }

    public static void onServerEntityCreated(class_1299<?> type, int entityId) {
        serverEntityCount.incrementAndGet();
        if (debugMode) {
            String typeName = class_7923.field_41177.method_10221(type).toString();
            debugQueue.add(String.format("[LANVELIX] Created %s | ID: %d | Highest: %d",
                typeName, entityId, highestEntityId.get()));
        }
    }

    public static void onServerCounterSync(int currentId) {
        syncedCounterValue = currentId;
        serverSynced = true;
    }

    public void tick(class_310 client) {
        // With debug off or no player, pending messages are discarded so they do not show up
        // later.
        if (debugMode && client.field_1724 != null) {
            String msg;
            while ((msg = debugQueue.poll()) != null) {
                client.field_1724.method_7353(class_2561.method_43470(msg).method_27692(class_124.field_1080), false);
            }
        } else {
            debugQueue.clear();
        }

        previousCount = currentCount;

        // After the first server sync, the synced value always wins over the locally observed
        // maximum.
        if (serverSynced) {
            currentCount = syncedCounterValue;
        } else {
            currentCount = highestEntityId.get();
        }

        int delta = currentCount - previousCount;
        // The int subtraction wraps, so 0xFFFFFFFF to 0 still gives 1. A decrease is not fed to
        // the rate.
        if (delta >= 0) {
            rateEstimator.record(delta);
        }

        // This is the distance to the 2^32 wrap. A count of 0xFFFFFFFF gives 1, and 0 gives
        // 4294967296.
        remaining = 0x100000000L - Integer.toUnsignedLong(currentCount);

        if (triggered && triggeredTimer > 0) {
            triggeredTimer--;
            if (triggeredTimer == 0) {
                triggered = false;
            }
        }

        // The alert fires once on entering the range. It can only fire again after remaining
        // climbs back above alertDistance.
        if (remaining <= LanveLixConfig.INSTANCE.alertDistance && !alertPlayed) {
            alertPlayed = true;
            ActionExecutor.playAlertSound(client);
        }
        if (remaining > LanveLixConfig.INSTANCE.alertDistance) {
            alertPlayed = false;
        }

        // Arming is one-shot; it must be set again after firing.
        if (armed && hasReachedThreshold()) {
            armed = false;
            triggered = true;
            triggeredTimer = 100;
            ActionExecutor.executeUse(client);
        }
    }

    /**
     * The crossing test uses unsigned values, and an unchanged count never fires. Any decrease
     * counts as a wrap. From 0xFFFFFFF0 to 5, a threshold of 3 fires and a threshold of 10 does
     * not.
     */
    private boolean hasReachedThreshold() {
        int threshold = LanveLixConfig.INSTANCE.threshold;

        if (previousCount == currentCount) {
            return false;
        }

        long prevUnsigned = Integer.toUnsignedLong(previousCount);
        long currUnsigned = Integer.toUnsignedLong(currentCount);
        long threshUnsigned = Integer.toUnsignedLong(threshold);

        // No wrap: counter passed from below to at-or-above the threshold
        if (prevUnsigned < threshUnsigned && currUnsigned >= threshUnsigned) return true;

        // Wrap: counter went from high (near 0xFFFFFFFF) to low (near 0)
        if (prevUnsigned > currUnsigned) {
            if (threshUnsigned < prevUnsigned && threshUnsigned > currUnsigned) {
                return false; // Threshold lies between the new and the old value, so it was not passed
            }
            return true;
        }

        return false;
    }

    /**
     * Forward distance modulo 2^32. For example, current 0xFFFFFFFE and threshold 1 give 3.
     */
    public static long computeRemaining(int current, int threshold) {
        long currentUnsigned = Integer.toUnsignedLong(current);
        long thresholdUnsigned = Integer.toUnsignedLong(threshold);
        if (thresholdUnsigned > currentUnsigned) {
            return thresholdUnsigned - currentUnsigned;
        } else if (thresholdUnsigned == currentUnsigned) {
            return 0;
        } else {
            return 0x100000000L - currentUnsigned + thresholdUnsigned;
        }
    }

    /**
     * Seeds the maximum from entities already loaded, so it does not start at 0.
     */
    public void seedFromExistingEntities(class_638 world) {
        for (class_1297 entity : world.method_18112()) {
            onEntityIdObserved(entity.method_5628());
        }
    }

    /**
     * Also clears the shared static state.
     */
    public void reset() {
        currentCount = 0;
        previousCount = 0;
        remaining = 0;
        armed = false;
        triggered = false;
        triggeredTimer = 0;
        alertPlayed = false;
        serverEntityCount.set(0);
        highestEntityId.set(0);
        syncedCounterValue = 0;
        serverSynced = false;
        debugQueue.clear();
        rateEstimator.reset();
    }

    public long getEntityCount() {
        return Integer.toUnsignedLong(currentCount);
    }

    public long getRemaining() {
        return remaining;
    }

    public RateEstimator getRateEstimator() {
        return rateEstimator;
    }

    public boolean isArmed() {
        return armed;
    }

    public void setArmed(boolean armed) {
        this.armed = armed;
        if (armed) {
            triggered = false;
            triggeredTimer = 0;
        }
    }

    public boolean isTriggered() {
        return triggered;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
        if (!enabled) {
            debugQueue.clear();
        }
    }

    public static int getHighestEntityId() {
        return highestEntityId.get();
    }

    public static boolean isServerSynced() {
        return serverSynced;
    }

    /**
     * The ETA uses the distance to the wrap, not to the threshold, and truncates to whole seconds.
     * Remaining 7265 at 1/s gives "2h 1m 5s".
     */
    public String formatEta() {
        double rate = rateEstimator.perSecond();
        if (rate <= 0) {
            return "N/A";
        }
        long seconds = (long) (remaining / rate);
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format("%dh %dm %ds", hours, minutes, secs);
        } else if (minutes > 0) {
            return String.format("%dm %ds", minutes, secs);
        } else {
            return String.format("%ds", secs);
        }
    }
}
