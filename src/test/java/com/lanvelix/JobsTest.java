/*
 * Runs the mod end to end through the one Host session, feeding it typed lines and checking the
 * lines it shows. The config file is deleted before the session starts, and before each test every
 * primitive config field is copied back from a fresh default object, debug mode is turned off and
 * the player loses operator rights. tickAt sets the game's entity counter through EntityAccessor
 * and ticks once. fires arms the tracker between two counter values and reports whether the held
 * item was used.
 */
package com.lanvelix;

import static org.junit.jupiter.api.Assertions.*;

import com.lanvelix.mixin.EntityAccessor;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.List;
import net.fabricmc.loader.impl.Host;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class JobsTest {
    /**
     * Expected output lines for an item use and for the alert sound.
     */
    static final String USE = "[use] main hand", SOUND = "[sound] minecraft:block.note_block.pling";
    static final Path FILE = Path.of("config/lanvelix.json");
    static Host host;
    static LanveLixConfig config;

    @BeforeAll
    static void start() throws Exception {
        // Deleted before the session starts, so the config loads defaults and not the file left by
        // an earlier run, such as the threshold of 77 saved by the config test.
        Files.deleteIfExists(FILE);
        host = Host.session();
        config = LanveLixConfig.INSTANCE;
    }

    @BeforeEach
    void defaults() throws Exception {
        // INSTANCE is final and held by the mod, so its fields are reset in place instead of
        // replacing the object.
        for (Field f : LanveLixConfig.class.getFields()) if (f.getType().isPrimitive()) f.set(config, f.get(new LanveLixConfig()));
        EntityIdTracker.setDebugMode(false);
        run("deop");
    }

    /**
     * SHOWN is cleared first, so the returned copy holds only the output of these lines.
     */
    static List<String> run(String... lines) {
        Host.SHOWN.clear();
        for (String line : lines) host.run(line);
        return List.copyOf(Host.SHOWN);
    }

    /**
     * A tick also renders the HUD, so the result includes the hud lines.
     */
    static List<String> tickAt(int counter) {
        EntityAccessor.getCurrentId().set(counter);
        return run("tick");
    }

    /**
     * A missed crossing is followed by a second arm call that disarms the tracker again, so the
     * next call starts disarmed; after a use, the state is left as it is.
     */
    static boolean fires(int threshold, int from, int to) {
        config.threshold = threshold;
        tickAt(from);
        run("/lanvelix arm");
        boolean used = tickAt(to).contains(USE);
        if (!used) run("/lanvelix arm");
        return used;
    }

    @Test
    void mixinsRecordEveryEntityAndAccessorSetsCounter() {
        // The highest ID is static, so a fresh tracker's reset clears it. With the counter at
        // 1000, the new entity gets ID 1001 and that ID is recorded.
        new EntityIdTracker().reset();
        EntityAccessor.getCurrentId().set(1000);
        assertEquals(1001, new class_1297(new class_1299<>("pig"), host.world).method_5628());
        assertEquals(1001, EntityIdTracker.getHighestEntityId());
    }

    @Test
    void joinSeedsFromClientWorld() {
        EntityIdTracker.onEntityIdObserved(Integer.MAX_VALUE);
        run("rejoin");
        assertEquals(host.client.field_1687.entities.get(2).method_5628(), EntityIdTracker.getHighestEntityId());
    }

    @Test
    void trackerCountsObservedThenSyncedWithRateAndEta() throws Exception {
        EntityIdTracker tracker = new EntityIdTracker();
        tracker.reset();
        EntityIdTracker.onEntityIdObserved(50);
        tracker.tick(host.client);
        assertEquals(50, tracker.getEntityCount());
        // A synced -1000 reads as unsigned: count 0xFFFFFC18 = 4294966296, remaining 4294967296 -
        // 4294966296 = 1000, and ETA N/A because no rate exists yet.
        EntityIdTracker.onServerCounterSync(-1000);
        tracker.tick(host.client);
        assertEquals(List.of(0xFFFFFC18L, 1000L, "N/A"), List.of(tracker.getEntityCount(), tracker.getRemaining(), tracker.formatEta()));
        // One second passes so the rate sees the jump from 50 to the synced count; after that the
        // ETA prints whole seconds.
        Thread.sleep(1000);
        tracker.tick(host.client);
        assertTrue(tracker.getRateEstimator().perSecond() > 0);
        assertTrue(tracker.formatEta().matches("\\d+s"), tracker.formatEta());
    }

    @Test
    void hudShowsSyncedCountWarnsAndHides() {
        config.threshold = 4;
        // Counter -100: count 4294967196, remaining 100 (under 10000, so red), threshold 4 gives
        // 104. Counter 5000: remaining 2^32 - 5000 = 4294962296, drawn white.
        assertTrue(tickAt(-100).containsAll(List.of("[hud FFFFFF] Entity IDs: 4294967196", "[hud FF5555] Remaining: 100",
            "[hud FFFFFF] To threshold: 104", "[hud FFFFFF] Disarmed")));
        assertTrue(tickAt(5000).contains("[hud FFFFFF] Remaining: 4294962296"));
        config.hudEnabled = false;
        assertFalse(run("tick").stream().anyMatch(line -> line.startsWith("[hud")));
    }

    @Test
    void alertPlaysOnceUntilRemainingClimbsBack() {
        // With alertDistance 1000, remaining 500 at counter -500 plays the sound, and 400 at -400
        // stays silent. Going back to counter 5 (remaining near 2^32) lets it play again.
        config.alertDistance = 1000;
        tickAt(5);
        assertTrue(tickAt(-500).contains(SOUND));
        assertFalse(tickAt(-400).contains(SOUND));
        tickAt(5);
        assertTrue(tickAt(-500).contains(SOUND));
        config.enabled = false;
        tickAt(5);
        assertEquals(List.of(), tickAt(-500));
    }

    @Test
    void armUsesItemOnceOnUnsignedWrapAwareCrossing() {
        // Crossings compare unsigned values. 1990 to 2005 passes 2000. 2005 to 2010 starts past
        // it, and 2005 to 2005 does not move. 0xFFFFFFF0 to 5 wraps past 3 but stops short of 10.
        // -2 to -1 reaches threshold -1, which is 4294967295.
        assertTrue(fires(2000, 1990, 2005));
        assertTrue(run("tick").contains("[hud FFFFFF] TRIGGERED"));
        // A second crossing after the trigger does not use the item again.
        tickAt(1990);
        assertFalse(tickAt(2005).contains(USE));
        assertFalse(fires(2000, 2005, 2010));
        assertFalse(fires(2000, 2005, 2005));
        assertTrue(fires(3, 0xFFFFFFF0, 5));
        assertFalse(fires(10, 0xFFFFFFF0, 5));
        assertTrue(fires(-1, -2, -1));
    }

    @Test
    void setCounterOnlyForOperatorsAndOnlyInts() {
        EntityAccessor.getCurrentId().set(300);
        // Rejected before any value check, so the counter stays 300; after op, "x" fails parsing
        // on the client.
        assertEquals(List.of("[chat] Permission denied: requires OP"), run("/lanvelix setcounter 7"));
        assertEquals(List.of("[error] Invalid integer 'x'"), run("op", "/lanvelix setcounter x"));
        assertEquals(300, EntityAccessor.getCurrentId().get());
        assertEquals(List.of("[chat] CURRENT_ID: 300 -> 7"), run("/lanvelix setcounter 7"));
        assertTrue(run("tick").contains("[hud FFFFFF] Entity IDs: 7"));
    }

    @Test
    void debugRelaysCreationsToDebugPlayersOnly() {
        EntityAccessor.getCurrentId().set(41);
        // Turning debug on also reports the highest ID, 41; a zombie spawned next takes ID 42 and
        // its creation is relayed on the following tick.
        assertEquals(List.of("[chat] Debug mode: ON", "[chat] Highest entity ID: 41"), run("/lanvelix debug"));
        assertEquals("[chat] [LANVELIX] Created minecraft:zombie | ID: 42 | Highest: 42", run("spawn zombie", "tick").get(0));
        // After a rejoin spawns are no longer relayed, and the next toggle reports ON again
        // because the join set the client flag off.
        assertFalse(run("rejoin", "spawn", "tick").get(0).startsWith("[chat]"));
        assertEquals("[chat] Debug mode: ON", run("/lanvelix debug").get(0));
        assertEquals(List.of("[chat] Debug mode: OFF"), run("/lanvelix debug"));
        assertFalse(run("spawn", "tick").get(0).startsWith("[chat]"));
    }

    @Test
    void trackerQueueShowsWhileDebugOnAndIsDroppedWhenOff() {
        EntityIdTracker.setDebugMode(true);
        // A creation queued before debug is turned off and back on is not shown, so turning debug
        // off drops the queue.
        EntityIdTracker.onServerEntityCreated(new class_1299<>("cow"), 9);
        assertTrue(run("tick").get(0).startsWith("[chat] [LANVELIX] Created minecraft:cow | ID: 9"));
        EntityIdTracker.onServerEntityCreated(new class_1299<>("cow"), 10);
        EntityIdTracker.setDebugMode(false);
        EntityIdTracker.setDebugMode(true);
        assertFalse(run("tick").get(0).startsWith("[chat]"));
    }

    @Test
    void configScreenSavesToFileReadAtStart() throws Exception {
        // "config threshold 77" edits the entry and saves; load then reads 77 from the file, and
        // after the file is deleted load returns the field defaults.
        assertTrue(run("config").contains("[config] Threshold = 0 (Counter value to use the held item at)"));
        run("config threshold 77");
        assertEquals(77, config.threshold);
        assertEquals(77, LanveLixConfig.load().threshold);
        Files.delete(FILE);
        LanveLixConfig fresh = LanveLixConfig.load();
        assertEquals(List.of(true, true, 0, 1000000, 10000),
            List.of(fresh.enabled, fresh.hudEnabled, fresh.threshold, fresh.alertDistance, fresh.warningDistance));
    }
}
