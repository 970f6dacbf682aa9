/*
 * Runs a scripted check of the lock, picking, kicking, key and generation features against the
 * live server level, using two fake players on a stone platform it builds for itself. start sets
 * config values through set, queues named steps and raises running; onServerTick then hands each
 * tick to tick, which runs one queued step after its idle delay and first re-applies any wanted
 * config that a reload changed. Steps record their outcomes through check and note into LINES and
 * the pass and fail counters. finish restores the config, writes the report and stops the server.
 * Later steps rely on the blocks, locks and keys left by earlier ones, so queue order matters.
 */
package com.brarira.intrusion;

import com.mojang.authlib.GameProfile;
import com.brarira.intrusion.compat.spookydoors.SpookyDoorsCompat;
import com.brarira.intrusion.config.ConfigSpec;
import com.brarira.intrusion.gen.LockGeneration;
import com.brarira.intrusion.kick.DoorKicks;
import com.brarira.intrusion.lock.ChunkLocks;
import com.brarira.intrusion.lock.DoorLock;
import com.brarira.intrusion.lock.DoorLocks;
import com.brarira.intrusion.lock.KeyMode;
import com.brarira.intrusion.lock.Keys;
import com.brarira.intrusion.lock.LockDifficulty;
import com.brarira.intrusion.lock.LockMaterial;
import com.brarira.intrusion.pick.PickApproach;
import com.brarira.intrusion.pick.PickEvent;
import com.brarira.intrusion.pick.PickSessions;
import com.brarira.intrusion.registry.ModItems;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1715;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2756;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_39;
import net.minecraft.class_3956;
import net.minecraft.class_3965;
import net.minecraft.class_9694;
import net.minecraft.server.MinecraftServer;

/**
 * Optional end-to-end check (run with -Dintrusion.selftest) that drives fake
 * players through fitting locks, picking, kicks, player locks, keys, key
 * crafting and lock generation on a platform near spawn. Steps are queued up
 * front and run one per server tick; the results are written to
 * intrusion-selftest.txt and the server stops afterwards.
 */
public final class SelfTest {

    /**
     * One queued unit of the run: delay is the number of idle ticks tick waits before running
     * body, and name heads the step's section in the report and labels the failure when body
     * throws.
     */
    private record Step(int delay, String name, Runnable body) {}

    /**
     * Filled in order by start and drained from the front by tick; finding it empty on a tick is
     * the only way a run ends.
     */
    private static final Deque<Step> STEPS = new ArrayDeque<>();
    /**
     * The report, one line per check, note or step heading, written out unchanged by finish.
     */
    private static final List<String> LINES = new ArrayList<>();
    // The original values of everything the run sets, restored when it
    // finishes, and the values it wants, set again when they change mid-run.
    private static final Map<ConfigSpec.Value<Object>, Object> SAVED = new LinkedHashMap<>();
    /**
     * Both maps are keyed by the config value object, so setting the same value twice keeps one
     * entry in each, and LinkedHashMap keeps the order in which values were first set.
     */
    private static final Map<ConfigSpec.Value<Object>, Object> WANTED = new LinkedHashMap<>();

    /**
     * Changed only by check; finish prints both counters as the result line.
     */
    private static int passed;
    private static int failed;
    /**
     * Idle ticks left before the next step; start loads it from the first step's delay, and tick
     * counts it down and reloads it from the upcoming step's delay after each step runs.
     */
    private static int waiting;
    /**
     * Raised only in start, once the steps are queued, and lowered in finish, so ticks before
     * start or after finish do nothing.
     */
    private static boolean running;
    private static class_3218 level;
    private static class_3222 player;
    private static class_3222 stranger;
    /**
     * The platform's corner at floor level, chunk-aligned by start; every fixture position is an
     * offset from it, so it must be set before any step runs.
     */
    private static class_2338 base;

    private SelfTest() {
    }

    /**
     * Does nothing unless the selftest system property is present, whatever its value, so a normal
     * server never builds the platform.
     */
    public static void onServerStarted(MinecraftServer server) {
        if (enabled()) {
            start(server);
        }
    }

    /**
     * When no run is active, a server tick costs one field read here.
     */
    public static void onServerTick(MinecraftServer server) {
        if (running) {
            tick(server);
        }
    }

    private static boolean enabled() {
        return System.getProperty("intrusion.selftest") != null;
    }

    // --- harness -------------------------------------------------------------

    /** @param delay idle ticks to wait before this step runs */
    private static void step(int delay, String name, Runnable body) {
        // Steps run in the order they are added; the delay is stored with its own step and is read
        // by tick once that step is next in line.
        STEPS.add(new Step(delay, name, body));
    }

    /**
     * Records one outcome. The detail is shown only for a failure, but callers build it before the
     * call, so it is always computed; if building it throws, the step ends up counted as a thrown
     * step.
     */
    private static void check(String name, boolean ok, Object detail) {
        if (ok) {
            passed++;
        } else {
            failed++;
        }
        // Example: check("x", false, 3) adds the line "FAIL x  -> 3", while a passing check adds
        // just "PASS x".
        String line = (ok ? "PASS " : "FAIL ") + name + (ok ? "" : "  -> " + detail);
        LINES.add(line);
        if (ok) {
            Intrusion.LOGGER.info("[selftest] {}", line);
        } else {
            Intrusion.LOGGER.error("[selftest] {}", line);
        }
    }

    private static void note(String text) {
        LINES.add("NOTE " + text);
        Intrusion.LOGGER.info("[selftest] NOTE {}", text);
    }

    private static void tick(MinecraftServer server) {
        // Post-decrement: with waiting at 2, the first two calls return (2 and then 1 are above
        // zero), and the third call sees 0 and runs the step, leaving waiting at -1 until it is
        // reloaded below. A delay of d therefore means d idle ticks.
        if (waiting-- > 0) {
            return;
        }
        Step next = STEPS.poll();
        if (next == null) {
            finish(server);
            return;
        }
        LINES.add("-- " + next.name);
        // A config reload can change values the run set; put them back before the step.
        WANTED.forEach((value, want) -> {
            // Each mismatch is noted in the report before it is put back, so a reload during the
            // run shows up in the results and doesn't silently change what a step tests.
            if (!Objects.equals(value.get(), want)) {
                note("config " + value.key() + " reloaded as " + value.get() + "; setting " + want + " again");
                value.set(want);
            }
        });
        try {
            // A failure stays inside its step. Anything thrown, including the requireNonNull in
            // standAt, is logged and counted as one failed check, and the queue carries on from
            // whatever state the step left behind.
            next.body.run();
        } catch (Throwable t) {
            Intrusion.LOGGER.error("[selftest] step {} threw", next.name, t);
            check(next.name + " (threw " + t + ")", false, t);
        }
        // The wait is taken from the step about to run, not from the one that just ran, so each
        // step's delay comes before it.
        Step upcoming = STEPS.peek();
        waiting = upcoming == null ? 0 : upcoming.delay;
    }

    private static void finish(MinecraftServer server) {
        // running drops first so no later tick reaches tick, and the config is restored before the
        // report is written and the server is told to stop, so the run's values don't outlive it.
        running = false;
        restoreConfig();
        // Release the platform's chunks that start forced.
        for (int cx = 0; cx < 3; cx++) {
            for (int cz = 0; cz < 2; cz++) {
                level.method_17988((base.method_10263() >> 4) + cx, (base.method_10260() >> 4) + cz, false);
            }
        }
        LINES.add("");
        LINES.add("RESULT " + passed + " passed, " + failed + " failed");
        Intrusion.LOGGER.info("[selftest] RESULT {} passed, {} failed", passed, failed);
        try {
            // The path is relative, so the file lands in the server's working directory. A failed
            // write is only logged, and the server still stops.
            Files.write(Path.of("intrusion-selftest.txt"), LINES);
        } catch (IOException e) {
            Intrusion.LOGGER.error("[selftest] could not write results", e);
        }
        server.method_3747(false);
    }

    /**
     * Set a config value for the run, remembering its original value the first
     * time so it can be restored when the run finishes, and the wanted value so
     * a tick finding it changed can set it again.
     */
    @SuppressWarnings("unchecked")
    private static <T> void set(ConfigSpec.Value<T> value, T to) {
        // putIfAbsent keeps only the value seen the first time. If KEY_MODE is set to RIGHT_CLICK
        // and later back to INVENTORY, SAVED still holds what the config had before the run, while
        // WANTED holds the latest request.
        SAVED.putIfAbsent((ConfigSpec.Value<Object>) value, value.get());
        WANTED.put((ConfigSpec.Value<Object>) value, to);
        value.set(to);
    }

    /**
     * Puts values back in the order they were first set; both maps end empty.
     */
    private static void restoreConfig() {
        WANTED.clear();
        SAVED.forEach((value, original) -> value.set(original));
        SAVED.clear();
    }

    /**
     * Every block lookup goes through the shared level field, so these helpers work only after
     * start has set it.
     */
    private static class_2680 state(class_2338 pos) {
        return level.method_8320(pos);
    }

    /**
     * Reads the door's open property. It is meaningful only on a door state, because reading a
     * property that a state lacks throws.
     */
    private static boolean open(class_2338 door) {
        return state(door).method_11654(class_2323.field_10945);
    }

    /**
     * Resolves the lock the way the mod does for a block, passing the current state so that a door
     * half or chest half maps to where its lock is kept; null when there is none.
     */
    private static DoorLock lock(class_2338 pos) {
        return DoorLocks.lockOn(level, pos, state(pos));
    }

    /**
     * Replaces both hands at once. Callers pass the empty item stack for a hand that should be
     * empty.
     */
    private static void hold(class_1657 who, class_1799 main, class_1799 off) {
        who.method_6122(class_1268.field_5808, main);
        who.method_6122(class_1268.field_5810, off);
    }

    /**
     * Returns a player to a known baseline: empty inventory, not sneaking and, for a server
     * player, no open picking session. Leftovers from one step therefore can't decide the next.
     */
    private static void reset(class_1657 who) {
        who.method_31548().method_5448();
        who.method_5660(false);
        if (who instanceof class_3222 fake) {
            PickSessions.close(fake, PickEvent.LEFT);
        }
    }

    /** Use the main-hand item on the block through the server-side interaction path. */
    private static class_1269 use(class_3222 who, class_2338 pos) {
        // Goes through the server's block-interaction path, so the mod's hooks run as they would
        // for a real click, aimed at the block's centre. Callers use the result only in report
        // details.
        return who.field_13974.method_14262(who, level, who.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), class_2350.field_11043, pos, false));
    }

    /** Right-click the block; true only if a menu opened. */
    private static boolean opens(class_3222 who, class_2338 pos) {
        // Closing any menu before the click means a menu found open afterwards came from this
        // click; closing again leaves the player without a menu for the next check.
        who.method_7346();
        use(who, pos);
        boolean opened = who.field_7512 != who.field_7498;
        who.method_7346();
        return opened;
    }

    /** Put the fake player on the ground at the door, ready to kick it. */
    private static void kickFrom(class_3222 who, class_2338 door) {
        // Stands the player inside the door's own block column, 0.3 from its north edge, pitched
        // 20 downward and flagged as on the ground. KICK_REACH is 1.0 from start, so the kick is
        // requested from within that distance.
        who.method_5808(door.method_10263() + 0.5, door.method_10264(), door.method_10260() + 0.3, 0.0F, 20.0F);
        who.method_5847(0.0F);
        who.method_24830(true);
    }

    /**
     * Move the fake player to the spot the lock is picked from when approached
     * from the north, turned toward the lock.
     */
    private static PickApproach.Spot standAt(class_3222 who, class_2338 lockPos) {
        // The approach point is three blocks north of the lock's centre (negative z), so the spot
        // returned is the one on that side. A null spot makes requireNonNull throw, and the step
        // then fails through tick's catch.
        PickApproach.Spot spot = PickApproach.spot(level, lockPos, state(lockPos),
                class_243.method_24953(lockPos).method_1031(0.0, 0.0, -3.0));
        Objects.requireNonNull(spot, "no spot at " + lockPos.method_23854());
        // angles[0] is used as yaw and angles[1] as pitch when placing the player; the yaw is also
        // applied as head yaw so the head faces where the body does.
        float[] angles = PickApproach.angles(spot, who.method_5751());
        who.method_5808(spot.stand().field_1352, spot.stand().field_1351, spot.stand().field_1350, angles[0], angles[1]);
        who.method_5847(angles[0]);
        return spot;
    }

    // --- platform ------------------------------------------------------------

    private static void door(class_2338 lower) {
        // Clearing the lock first means a position reused from an earlier step or run starts with
        // no lock. The lower half is placed before the upper one, and both face north.
        DoorLocks.remove(level, lower);
        class_2680 lowerState = class_2246.field_10149.method_9564()
                .method_11657(class_2323.field_10938, class_2350.field_11043)
                .method_11657(class_2323.field_10946, class_2756.field_12607);
        level.method_8652(lower, lowerState, 3);
        level.method_8652(lower.method_10084(), lowerState.method_11657(class_2323.field_10946, class_2756.field_12609), 3);
    }

    /**
     * Writes only when the door is open, so a closed door is left untouched.
     */
    private static void shut(class_2338 lower) {
        class_2680 s = state(lower);
        if (s.method_11654(class_2323.field_10945)) {
            level.method_8652(lower, s.method_11657(class_2323.field_10945, false), 3);
        }
    }

    /**
     * Clears any lock first, as door does. The type chooses the chest half, so a double chest
     * takes two calls with matching halves.
     */
    private static void chest(class_2338 pos, class_2745 type) {
        DoorLocks.remove(level, pos);
        level.method_8652(pos, class_2246.field_10034.method_9564()
                        .method_11657(class_2281.field_10768, class_2350.field_11043)
                        .method_11657(class_2281.field_10770, type),
                18);
    }

    /**
     * Fixture grid: n spaces positions three blocks apart along x, and row puts rows six blocks
     * apart along z, one block above the floor. Example: row(1, 1) is base plus (5, 1, 10), and
     * row(2, 2) is base plus (8, 1, 16). With n at most 3, every row position has x below 16, so
     * all of them lie in the platform's first chunk column.
     */
    private static class_2338 row(int row, int n) {
        return base.method_10069(2 + n * 3, 1, 4 + row * 6);
    }

    private static class_1799 lockItem(LockMaterial material) {
        return new class_1799(material.item());
    }

    /**
     * Adds up stack sizes over every slot the predicate accepts, so two single-key stacks count as
     * 2.
     */
    private static int count(class_1657 who, Predicate<class_1799> which) {
        int total = 0;
        for (int slot = 0; slot < who.method_31548().method_5439(); slot++) {
            class_1799 stack = who.method_31548().method_5438(slot);
            if (which.test(stack)) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    // --- the run -------------------------------------------------------------

    private static void start(MinecraftServer server) {
        level = server.method_30002();
        // Both fake players get fixed UUIDs built from their names, so every run uses the same
        // identities. player fits locks and carries keys; stranger is the one without a key.
        player = Platform.fakePlayer(level,
                new GameProfile(UUID.nameUUIDFromBytes("intrusion_selftest".getBytes()), "intrusion_selftest"));
        stranger = Platform.fakePlayer(level,
                new GameProfile(UUID.nameUUIDFromBytes("intrusion_stranger".getBytes()), "intrusion_stranger"));
        player.method_7336(class_1934.field_9215);
        stranger.method_7336(class_1934.field_9215);

        // Our own floor, chunk-aligned and 96 blocks away from spawn.
        class_2338 spawn = level.method_43126();
        // The floor sits at 200, or 16 below the level's top y when that is lower, leaving
        // room for the six layers of air above it.
        int y = Math.min(200, level.method_31600() - 16);
        // & ~15 clears the low four bits and rounds down to a multiple of 16, so the platform
        // starts on a chunk corner. Example: a spawn x of 10 gives 106 & ~15 = 96, and a spawn x
        // of -200 gives -104 & ~15 = -112.
        base = new class_2338((spawn.method_10263() + 96) & ~15, y, (spawn.method_10260() + 96) & ~15);

        // Keep the platform's chunks loaded for the whole run.
        for (int cx = 0; cx < 3; cx++) {
            for (int cz = 0; cz < 2; cz++) {
                // base >> 4 is the corner's chunk coordinate. 3 by 2 chunks cover 48 by 32 blocks,
                // exactly the floor that platform lays.
                level.method_17988((base.method_10263() >> 4) + cx, (base.method_10260() >> 4) + cz, true);
            }
        }

        set(IntrusionConfig.WALK_TO_LOCK, true);
        set(IntrusionConfig.WALK_DISTANCE, 1.0);
        set(IntrusionConfig.PROTECT_LOCKED_DOORS, true);
        set(IntrusionConfig.PROTECT_LOCKED_CHESTS, true);
        // One kick breaks a very easy lock; a hard one can't be kicked open.
        set(IntrusionConfig.KICKING_ENABLED, true);
        set(IntrusionConfig.KICK_REACH, 1.0);
        set(IntrusionConfig.KICKS_TO_BREAK.get(LockDifficulty.VERY_EASY), 1);
        set(IntrusionConfig.KICKS_TO_BREAK.get(LockDifficulty.HARD), 0);

        set(IntrusionConfig.KEY_MODE, KeyMode.INVENTORY);
        set(IntrusionConfig.KEY_HOLDERS_BREAK, true);

        set(IntrusionConfig.PLAYER_LOCK_DIFFICULTY, LockDifficulty.AVERAGE);

        // The steps are queued only after the config is set, and nothing runs until a later server
        // tick reaches tick.
        note("platform at " + base.method_23854());
        running = true;
        // State carries between steps. fitting leaves the iron-locked door and the copper-locked
        // chest that lockedDoors and lockedChests use, and keyFitting fills KEYED and both keys
        // for every key step after it.
        step(40, "setup", SelfTest::platform);
        step(2, "data", SelfTest::data);
        step(1, "fitting", SelfTest::fitting);
        step(1, "locked doors", SelfTest::lockedDoors);
        step(1, "locked chests", SelfTest::lockedChests);
        step(1, "approach spots", SelfTest::spots);
        // Each kick is checked a few ticks after it is requested.
        step(1, "kick a copper lock", SelfTest::kickCopper);
        // Each landed check waits 7 idle ticks after its request, and the diamond kick starts 30
        // idle ticks after the copper check.
        step(7, "kick: copper gives", SelfTest::kickCopperLanded);
        step(30, "kick a diamond lock", SelfTest::kickDiamond);
        step(7, "kick: diamond holds", SelfTest::kickDiamondLanded);
        step(1, "player lock fitting", SelfTest::keyFitting);
        step(1, "keys: inventory mode", SelfTest::inventoryMode);
        step(1, "keys: right-click mode", SelfTest::rightClickMode);
        step(10, "keys: chests", SelfTest::keyedChest);
        step(1, "keys: taking off and breaking", SelfTest::keyedRemoval);
        step(1, "keys: crafting", SelfTest::keyCrafting);
        step(1, "keys: saving and syncing", SelfTest::keySaving);

        // Lock generation through its public entry point.
        step(1, "generation", SelfTest::generation);
        step(1, "generation: loot quality", SelfTest::lootQuality);
        // The first step waits its own delay too.
        waiting = STEPS.peek().delay;
    }

    private static void platform() {
        // Remove locks left inside the platform by an earlier run.
        class_238 box = class_238.method_54784(base, base.method_10069(47, 7, 31));
        // Only the six chunks under the platform are swept, matching the chunks start forced.
        for (int cx = 0; cx < 3; cx++) {
            for (int cz = 0; cz < 2; cz++) {
                class_2818 chunk = level.method_8497((base.method_10263() >> 4) + cx, (base.method_10260() >> 4) + cz);
                ChunkLocks locks = ChunkLocks.of(chunk);
                // The positions are copied first, so removing locks inside the loop works from a
                // fixed list.
                for (class_2338 pos : List.copyOf(locks.all().keySet())) {
                    // The test uses the block's centre, so a lock counts as inside when its block
                    // lies in the box from base to base plus (47, 7, 31).
                    if (box.method_1006(class_243.method_24953(pos))) {
                        DoorLocks.remove(level, pos);
                    }
                }
            }
        }

        // A 48x32 stone floor with six blocks of air above it.
        for (int x = 0; x < 48; x++) {
            for (int z = 0; z < 32; z++) {
                // Stone at height 0 and air in the six layers above, so a rerun starts from the
                // same empty stage.
                level.method_8652(base.method_10069(x, 0, z), class_2246.field_10340.method_9564(), 2);
                for (int dy = 1; dy <= 6; dy++) {
                    level.method_8652(base.method_10069(x, dy, z), class_2246.field_10124.method_9564(), 2);
                }
            }
        }

        // Clear dropped items lying around the platform.
        level.method_18467(class_1542.class, box.method_1014(4.0)).forEach(class_1297::method_31472);

        // Samples one column only: stone at base and air directly above it.
        check("platform built", state(base).method_27852(class_2246.field_10340) && state(base.method_10084()).method_26215(), state(base));
    }

    private static void data() {
        // Lock persistence and the network form must survive a round trip.
        UUID id = UUID.randomUUID();
        // Three kinds are covered: a locked plain lock, an unlocked plain lock and a locked keyed
        // player lock.
        for (DoorLock lock : List.of(
                new DoorLock(LockMaterial.IRON, true),
                new DoorLock(LockMaterial.COPPER, false),
                new DoorLock(LockMaterial.PLAYER, true, id))) {
            // load(save()) must give back an equal lock; the decoded lock is shown on failure.
            check("NBT round trip " + lock, lock.equals(DoorLock.load(lock.save())), DoorLock.load(lock.save()));
            class_2540 buf = new class_2540(Unpooled.buffer());
            lock.write(buf);
            DoorLock read = DoorLock.read(buf);
            // readableBytes() == 0 also requires read to consume exactly what write produced, so
            // an extra or missing field fails even when the decoded lock compares equal.
            check("network round trip " + lock, lock.equals(read) && buf.readableBytes() == 0, read);
        }
        // Lock NBT holding only a material and the locked flag still loads.
        class_2487 old = new class_2487();
        // Only the "Material" and "Locked" keys are written, so load has to cope with every other
        // field being absent.
        old.method_10582("Material", "iron");
        old.method_10556("Locked", true);
        check("old lock NBT loads", new DoorLock(LockMaterial.IRON, true).equals(DoorLock.load(old)), DoorLock.load(old));

        // Chunk locks keep their pending flag and every entry.
        ChunkLocks locks = new ChunkLocks();
        // One locked diamond lock and one unlocked keyed player lock, so the round trip covers
        // both a plain entry and a keyed entry.
        locks.put(new class_2338(1, 2, 3), new DoorLock(LockMaterial.DIAMOND, true));
        locks.put(new class_2338(4, 5, 6), new DoorLock(LockMaterial.PLAYER, false, id));
        locks.setPendingGeneration(true);
        ChunkLocks loaded = new ChunkLocks();
        loaded.load(locks.save());
        // The pending flag is set before saving and must read true after loading into a fresh
        // ChunkLocks.
        check("chunk locks round trip", loaded.all().equals(locks.all()) && loaded.pendingGeneration(), loaded.all());

        // A player lock is never generated; its difficulty follows the config;
        // a cut key is labelled with four hex digits.
        check("player locks never generate", !LockMaterial.PLAYER.generates() && LockMaterial.IRON.generates(), "");
        set(IntrusionConfig.PLAYER_LOCK_DIFFICULTY, LockDifficulty.HARD);
        // HARD is set only for this check and then returned to AVERAGE, the value start chose.
        check("player lock difficulty follows config", LockMaterial.PLAYER.difficulty() == LockDifficulty.HARD, LockMaterial.PLAYER.difficulty());
        set(IntrusionConfig.PLAYER_LOCK_DIFFICULTY, LockDifficulty.AVERAGE);
        check("key labels are 4 hex digits", Keys.label(id).matches("[0-9A-F]{4}"), Keys.label(id));
    }

    private static void fitting() {
        reset(player);
        // The door starts open; fitting a lock shuts it.
        class_2338 door = row(0, 0);
        door(door);
        // The door is forced open after it is placed, so the shut check measures what fitting did.
        level.method_8652(door, state(door).method_11657(class_2323.field_10945, true), 3);
        hold(player, lockItem(LockMaterial.IRON), class_1799.field_8037);

        class_1269 result = use(player, door);
        DoorLock lock = lock(door);
        // An iron lock has to come on locked and without a key.
        check("iron lock fits a door", lock != null && lock.material() == LockMaterial.IRON && lock.locked() && !lock.keyed(), result + " " + lock);
        check("fitting shuts the door", !open(door), state(door));
        check("fitting uses up the lock", player.method_6047().method_7960(), player.method_6047());
        check("the upper half has the same lock", Objects.equals(lock(door.method_10084()), lock), lock(door.method_10084()));

        // A second lock doesn't replace the first and isn't used up.
        hold(player, lockItem(LockMaterial.GOLD), class_1799.field_8037);
        use(player, door);
        // The material must still be IRON, and the gold lock must still be in hand as a single
        // item.
        check("a second lock won't fit", lock(door).material() == LockMaterial.IRON && player.method_6047().method_7947() == 1, lock(door) + " " + player.method_6047());

        // Chests in their own row: a single chest, then a double chest.
        class_2338 single = row(1, 0);
        chest(single, class_2745.field_12569);
        hold(player, lockItem(LockMaterial.COPPER), class_1799.field_8037);
        use(player, single);
        check("copper lock fits a chest", lock(single) != null && lock(single).material() == LockMaterial.COPPER, lock(single));

        class_2338 left = row(1, 1);
        class_2338 right = left.method_10078();
        chest(left, class_2745.field_12574);
        chest(right, class_2745.field_12571);
        // right is one block east of left, and the right half must name left as its partner.
        check("double chest joined", Objects.equals(DoorLocks.otherChestHalf(level, right, state(right)), left), DoorLocks.otherChestHalf(level, right, state(right)));
        hold(player, lockItem(LockMaterial.DIAMOND), class_1799.field_8037);
        use(player, right);
        // The lock is fitted through the right half, but lockPos must map that half to the left
        // one, and both halves must report the same lock.
        check("a double chest's lock is kept on its left half",
                DoorLocks.lockPos(level, right, state(right)).equals(left)
                        && lock(left) != null && Objects.equals(lock(left), lock(right)),
                DoorLocks.lockPos(level, right, state(right)) + " " + lock(left));
    }

    /**
     * Works on the iron-locked door at row(0, 0) from fitting; each part leaves the door in the
     * state the next part expects.
     */
    private static void lockedDoors() {
        // The iron-locked door from the fitting step.
        class_2338 door = row(0, 0);

        // Empty hands first: the door stays shut and nothing is picked.
        reset(player);
        // standAt puts the player on the lock's north spot, so picking can start without a walk
        // once a lockpick is held.
        standAt(player, door);
        class_1269 result = use(player, door);
        check("a locked door won't open", !open(door), result);
        check("no lockpick, no picking", !PickSessions.isPicking(player), "picking");

        hold(player, new class_1799(ModItems.LOCKPICK.get(), 4), class_1799.field_8037);
        use(player, door);
        check("with a lockpick, at the lock, picking starts", PickSessions.isPicking(player), "not picking");
        check("picking doesn't open the door", !open(door), state(door));
        // Unlocking the lock ends the session and lets the door open and shut.
        DoorLocks.put(level, door, lock(door).withLocked(false));
        check("an unlocked lock ends the session", !PickSessions.isPicking(player), "still picking");
        use(player, door);
        check("an unlocked door opens", open(door), state(door));
        use(player, door);

        // Far from the door: nothing may start.
        DoorLocks.put(level, door, lock(door).withLocked(true));
        // Placed five and a half blocks north of the door's block, centred on it in x.
        player.method_5808(door.method_10263() + 0.5, door.method_10264(), door.method_10260() - 5.5, 0.0F, 0.0F);
        use(player, door);
        check("too far away, nothing starts", !PickSessions.isPicking(player) && !open(door), state(door));

        // A powered locked door stays shut, and it can't be broken.
        class_2338 power = door.method_10078();
        // A redstone block goes on the door's east side; the door must report powered and still
        // stay shut. The block is removed straight afterwards.
        level.method_8652(power, class_2246.field_10002.method_9564(), 3);
        check("redstone can't open a locked door", !open(door) && state(door).method_11654(class_2323.field_10940), state(door));
        level.method_8652(power, class_2246.field_10124.method_9564(), 3);
        reset(player);
        // Breaks through the server's break path with empty hands after reset, so only the lock
        // can refuse it.
        boolean broke = player.field_13974.method_14266(door);
        check("a locked door can't be broken", !broke && DoorLocks.isDoor(state(door)), state(door));

        // Sneaking with empty hands takes an unlocked lock off and hands it to
        // the player; a locked one stays on.
        player.method_5660(true);
        use(player, door);
        check("sneaking can't take a locked lock off", lock(door) != null, lock(door));

        DoorLocks.put(level, door, lock(door).withLocked(false));
        use(player, door);
        check("sneaking takes an unlocked lock off",
                lock(door) == null && count(player, s -> s.method_31574(LockMaterial.IRON.item())) == 1,
                lock(door) + " " + count(player, s -> s.method_31574(LockMaterial.IRON.item())));
        reset(player);
    }

    /** The copper-locked chest from the fitting step: picked crouching after the walk. */
    private static void lockedChests() {
        // The chest at row(1, 0) with its copper lock; the player stands 1.5 blocks north of it,
        // and opens clicks and then closes any menu.
        class_2338 chest = row(1, 0);
        reset(player);
        player.method_5808(chest.method_10263() + 0.5, chest.method_10264(), chest.method_10260() - 1.5, 0.0F, 0.0F);
        check("a locked chest won't open", !opens(player, chest), player.field_7512);

        hold(player, new class_1799(ModItems.LOCKPICK.get()), class_1799.field_8037);
        // The spot is requested from the player's current position and must be a crouching one.
        PickApproach.Spot spot = PickApproach.spot(level, chest, state(chest), player.method_19538());
        check("a chest is picked crouching", spot != null && spot.crouch(), spot);

        // Near the chest but not at the spot, nothing starts; arriving at the
        // spot starts picking.
        player.method_5808(chest.method_10263() + 0.5, chest.method_10264(), chest.method_10260() - 1.0, 0.0F, 0.0F);
        // One block north is close to the chest but is not the spot, so use must not start
        // picking.
        use(player, chest);
        check("near a chest, nothing starts before the walk", !PickSessions.isPicking(player), "picking");
        if (spot != null) {
            player.method_5808(spot.stand().field_1352, spot.stand().field_1351, spot.stand().field_1350, 0.0F, 30.0F);
        }
        // arrived is called directly, as if the walk had ended. If spot was null, the player stays
        // where they are.
        PickApproach.arrived(player, chest);
        check("arriving at the chest starts picking", PickSessions.isPicking(player), "not picking");
        // Removing the lock must end the session; after reset, the chest with no lock must open a
        // menu.
        DoorLocks.remove(level, chest);
        check("a removed lock ends the session", !PickSessions.isPicking(player), "still picking");
        reset(player);
        check("a chest with no lock opens", opens(player, chest), player.field_7512);
    }

    /**
     * Approach geometry: each side of a door yields a standing spot on that
     * side, looking at the lock height, and a chest's spot is a crouching one
     * in front of it.
     */
    private static void spots() {
        // A fresh, unlocked door at row(0, 1).
        class_2338 door = row(0, 1);
        door(door);
        for (int side : new int[] {-1, 1}) {
            // side -1 approaches from three blocks north and side 1 from three blocks south; the
            // standing spot's z must fall on that same side of the door's centre.
            class_243 from = class_243.method_24953(door).method_1031(0.0, 0.0, 3 * side);
            PickApproach.Spot spot = PickApproach.spot(level, door, state(door), from);
            // The stand must be within 0.6 of the centre in x and at the lower half's base height.
            // The look point, measured at stand height, must be within 1.5 of it, and must sit
            // between 0.5 and 1.5 above the door's base.
            boolean ok = spot != null && !spot.crouch()
                    && Math.signum(spot.stand().field_1350 - (door.method_10260() + 0.5)) == side
                    && Math.abs(spot.stand().field_1352 - (door.method_10263() + 0.5)) < 0.6
                    && spot.stand().field_1351 == door.method_10264()
                    && spot.stand().method_1022(new class_243(spot.look().field_1352, spot.stand().field_1351, spot.look().field_1350)) < 1.5
                    && spot.look().field_1351 > door.method_10264() + 0.5 && spot.look().field_1351 < door.method_10264() + 1.5;
            check("door spot on the " + (side < 0 ? "north" : "south") + " side", ok, spot);
        }

        // The chest is approached from the north. Its spot must be crouching, north of the chest's
        // block and centred within 0.01 in x.
        class_2338 chest = row(1, 3);
        chest(chest, class_2745.field_12569);
        PickApproach.Spot spot = PickApproach.spot(level, chest, state(chest), class_243.method_24953(chest).method_1031(0.0, 0.0, -3.0));
        check("chest spot in front of it",
                spot != null && spot.crouch()
                        && spot.stand().field_1350 < chest.method_10260() && Math.abs(spot.stand().field_1352 - (chest.method_10263() + 0.5)) < 0.01, spot);
    }

    // --- kicking the locks -----------------------------------------------------

    /** A kick breaks a copper lock and bursts the door open; a diamond lock holds. */
    private static void kickCopper() {
        // A fresh door at row(0, 2) gets a locked copper lock. This step only requests the kick,
        // and kickCopperLanded reads the outcome after its delay.
        class_2338 door = row(0, 2);
        door(door);
        DoorLocks.put(level, door, new DoorLock(LockMaterial.COPPER, true));
        reset(player);
        kickFrom(player, door);
        DoorKicks.request(player);
    }

    /**
     * The same door, 7 idle ticks later: the lock must be gone and the door open.
     */
    private static void kickCopperLanded() {
        class_2338 door = row(0, 2);
        check("one kick breaks a copper lock", lock(door) == null, lock(door));
        check("and bursts the door open", open(door), state(door));
    }

    private static void kickDiamond() {
        // A fresh door at row(0, 3) gets a locked diamond lock and is kicked the same way.
        class_2338 door = row(0, 3);
        door(door);
        DoorLocks.put(level, door, new DoorLock(LockMaterial.DIAMOND, true));
        reset(player);
        kickFrom(player, door);
        DoorKicks.request(player);
    }

    private static void kickDiamondLanded() {
        class_2338 door = row(0, 3);
        // The lock must still be present and still locked.
        check("a diamond lock holds against a kick", lock(door) != null && lock(door).locked(), lock(door));
        check("and the door stays shut", !open(door), state(door));
    }

    // --- with keys ---------------------------------------------------------

    // Two doors and a chest fitted with player locks, kept for the steps that follow.
    private static final class_2338[] KEYED = new class_2338[3];
    // The key of both doors, and the key of the chest.
    private static UUID doorKey;
    /**
     * Both are set by keyFitting and are null if it failed; a later step that calls equals on a
     * null key throws, and tick records that as a failure.
     */
    private static UUID chestKey;

    private static void keyFitting() {
        // The three keyed fixtures sit in row 2, at n 0, 1 and 2.
        KEYED[0] = row(2, 0);
        KEYED[1] = row(2, 1);
        KEYED[2] = row(2, 2);
        door(KEYED[0]);
        door(KEYED[1]);
        chest(KEYED[2], class_2745.field_12569);
        reset(player);

        hold(player, lockItem(LockMaterial.PLAYER), class_1799.field_8037);
        use(player, KEYED[0]);
        DoorLock lock = lock(KEYED[0]);
        // The key id is read back from the fitted lock, or null when no lock was fitted.
        doorKey = lock == null ? null : lock.key();
        check("a player lock fits, keyed", lock != null && lock.material() == LockMaterial.PLAYER && lock.locked() && doorKey != null, lock);
        // Exactly one item must carry the new key's id; on failure the detail gives the total key
        // count.
        check("and comes with its key", count(player, s -> doorKey != null && doorKey.equals(Keys.idOf(s))) == 1, count(player, Keys::isKey));

        // A cut key in the off hand keys the next lock the same way.
        class_1799 key = Keys.key(doorKey);
        // The inventory is cleared so the key handed out for the first door isn't counted; a copy
        // of that key goes into the off hand.
        player.method_31548().method_5448();
        hold(player, lockItem(LockMaterial.PLAYER), key);
        use(player, KEYED[1]);
        check("a cut key in the off hand keys the lock alike",
                lock(KEYED[1]) != null && doorKey.equals(lock(KEYED[1]).key()), lock(KEYED[1]));
        // The count is still 1: only the cut key in the off hand.
        check("and no new key comes", count(player, Keys::isKey) == 1, count(player, Keys::isKey));

        player.method_31548().method_5448();
        // A blank key in the off hand is cut for the chest's new lock.
        hold(player, lockItem(LockMaterial.PLAYER), new class_1799(ModItems.KEY.get()));
        use(player, KEYED[2]);
        // The chest's key must differ from doorKey and must match the id now on the off-hand
        // item, with still only one key in the inventory.
        chestKey = lock(KEYED[2]) == null ? null : lock(KEYED[2]).key();
        check("a blank key in the off hand is cut for the lock",
                chestKey != null && !chestKey.equals(doorKey)
                        && chestKey.equals(Keys.idOf(player.method_6079()))
                        && count(player, Keys::isKey) == 1, lock(KEYED[2]));
        reset(player);
    }

    /** Inventory mode: carrying the key anywhere in the inventory is enough. */
    private static void inventoryMode() {
        set(IntrusionConfig.KEY_MODE, KeyMode.INVENTORY);
        // KEYED[0] is still locked from keyFitting.
        class_2338 door = KEYED[0];
        reset(player);
        reset(stranger);

        // Without a key the door stays shut.
        stranger.method_5808(door.method_10263() + 0.5, door.method_10264(), door.method_10260() - 3.5, 0.0F, 0.0F);
        // The stranger, holding nothing after reset, uses the door from 3.5 blocks north.
        use(stranger, door);
        check("no key: a player lock stays shut", !open(door), state(door));

        // With the wrong key nothing happens either.
        player.method_31548().method_5447(20, Keys.key(chestKey));
        // Slot 20 is in the main inventory. The wrong key stays there when the right one goes into
        // slot 21, so the checks after that also show that a wrong key carried alongside doesn't
        // get in the way.
        player.method_5808(door.method_10263() + 0.5, door.method_10264(), door.method_10260() - 3.5, 0.0F, 0.0F);
        use(player, door);
        check("the wrong key does nothing", !open(door), state(door));

        // With the right key the door opens and the lock stays locked; a spooky
        // door is dragged open for the key carrier only.
        player.method_31548().method_5447(21, Keys.key(doorKey));
        use(player, door);
        check("carrying the key, the door opens", open(door), state(door));
        check("and the lock stays locked", lock(door).locked(), lock(door));
        // The numbers 0 and 1 are passed as they stand; blocking is expected for the stranger and
        // not for the player.
        check("a spooky door drags open for the key carrier only",
                !SpookyDoorsCompat.blocksOpening(level, door, 0, 1, player)
                        && SpookyDoorsCompat.blocksOpening(level, door, 0, 1, stranger), "");
        // A second use by the key carrier shuts the door.
        use(player, door);
        check("and shuts again", !open(door), state(door));

        // Using the door with the key in hand just opens it.
        hold(player, Keys.key(doorKey), class_1799.field_8037);
        // hold sets only the hands, so the keys in slots 20 and 21 are still carried while the
        // main hand holds a third copy.
        use(player, door);
        check("using it with the key in hand just opens it",
                open(door) && lock(door).locked(), state(door) + " " + lock(door));
        // Shut directly so the sneaking checks start from a closed door.
        shut(door);

        // Sneaking with the key unlocks the lock, and then anyone can open it.
        player.method_5660(true);
        // While sneaking with the key in hand, each use toggles the lock: this one unlocks it, the
        // stranger's use then opens the door, and the next sneaking use locks the lock and shuts
        // the door.
        use(player, door);
        check("sneaking with the key unlocks it", !lock(door).locked(), lock(door));
        use(stranger, door);
        check("then anyone can open it", open(door), state(door));

        // Sneaking again locks it and shuts the door.
        use(player, door);
        check("sneaking with the key locks it again, shutting the door",
                lock(door).locked() && !open(door), lock(door) + " " + state(door));

        // The same key works the second door, keyed alike.
        use(player, KEYED[1]);
        // The player is still sneaking, so this use unlocks KEYED[1], and the next use locks it
        // again, leaving it locked for keyedRemoval.
        check("one key works both doors keyed alike", !lock(KEYED[1]).locked(), lock(KEYED[1]));
        use(player, KEYED[1]);
        reset(player);
        reset(stranger);
    }

    /** Right-click mode: carrying the key is not enough, it has to be used. */
    private static void rightClickMode() {
        set(IntrusionConfig.KEY_MODE, KeyMode.RIGHT_CLICK);
        // KEYED[0] is locked and shut at the end of inventoryMode.
        class_2338 door = KEYED[0];
        reset(player);

        player.method_31548().method_5447(20, Keys.key(doorKey));
        player.method_5808(door.method_10263() + 0.5, door.method_10264(), door.method_10260() - 3.5, 0.0F, 0.0F);
        use(player, door);
        check("right-click mode: carrying the key isn't enough", !open(door), state(door));

        hold(player, Keys.key(doorKey), class_1799.field_8037);
        use(player, door);
        // Using the held key must unlock the lock without opening the door; with the main hand
        // emptied, the next use opens the door.
        check("using it with the key unlocks it", !lock(door).locked() && !open(door), lock(door) + " " + state(door));
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        use(player, door);
        check("then it opens", open(door), state(door));

        // The key in the off hand works too.
        hold(player, class_1799.field_8037, Keys.key(doorKey));
        // With only the off hand holding the key, the use must lock the lock and shut the door,
        // leaving it locked and shut for the steps that follow.
        use(player, door);
        check("the key in the off hand locks it, shutting the door",
                lock(door).locked() && !open(door), lock(door) + " " + state(door));

        set(IntrusionConfig.KEY_MODE, KeyMode.INVENTORY);
        // KEY_MODE is set back to INVENTORY through set, so WANTED holds INVENTORY from here on.
        reset(player);
    }

    /** A keyed chest opens only for whoever carries its key. */
    private static void keyedChest() {
        set(IntrusionConfig.KEY_MODE, KeyMode.INVENTORY);
        // KEYED[2], the chest with chestKey, reached after a 10-tick delay.
        class_2338 chest = KEYED[2];
        reset(player);
        reset(stranger);

        stranger.method_5808(chest.method_10263() + 0.5, chest.method_10264(), chest.method_10260() - 1.5, 0.0F, 0.0F);
        check("no key: a keyed chest stays shut", !opens(stranger, chest), stranger.field_7512);

        // The key sits in the main inventory, not the hotbar.
        player.method_31548().method_5447(9, Keys.key(chestKey));

        player.method_5808(chest.method_10263() + 0.5, chest.method_10264(), chest.method_10260() - 1.5, 0.0F, 0.0F);
        boolean opened = opens(player, chest);
        // Java evaluates the detail string before check runs, so these diagnostics, including a
        // second opens, run on every pass as well as on a failure; the retry closes its menu
        // again.
        check("carrying its key, the chest opens", opened, "lock=" + lock(chest)
                + " carrying=" + Keys.carrying(player, lock(chest))
                + " mode=" + IntrusionConfig.KEY_MODE.get()
                + " sneaking=" + player.method_5715()
                + " retry opens=" + opens(player, chest));
        reset(player);
    }

    private static void keyedRemoval() {
        // KEYED[1], locked at the end of inventoryMode.
        class_2338 door = KEYED[1];
        reset(player);
        reset(stranger);

        // Without the key, sneaking doesn't take a locked player lock off.
        stranger.method_5660(true);
        // The stranger sneaks with empty hands and uses the locked lock.
        use(stranger, door);
        check("no key: a locked player lock won't come off", lock(door) != null, lock(door));

        // Carrying the key, sneaking takes it off and gives the lock back.
        player.method_31548().method_5447(9, Keys.key(doorKey));
        // With the key in slot 9 and sneaking, the use must take the lock off and give back one
        // player lock item.
        player.method_5660(true);
        use(player, door);
        check("carrying the key, sneaking takes it off",
                lock(door) == null && count(player, s -> s.method_31574(LockMaterial.PLAYER.item())) == 1, lock(door));

        // Breaking a player-locked door needs the key too, and drops the lock.
        door = KEYED[0];
        // The stranger, still sneaking and without a key, tries to break KEYED[0], which is
        // locked.
        boolean broke = stranger.field_13974.method_14266(door);
        check("no key: a player-locked door can't be broken", !broke && DoorLocks.isDoor(state(door)), state(door));

        player.method_5660(false);
        // The player stops sneaking first; the break must succeed and leave no door there.
        broke = player.field_13974.method_14266(door);
        check("carrying the key, it can be broken", broke && !DoorLocks.isDoor(state(door)), state(door));
        // Item entities within two blocks of the door's block that hold the player lock item;
        // exactly one is expected, and the drops are then removed.
        List<class_1542> drops = level.method_8390(class_1542.class, new class_238(door).method_1014(2.0),
                drop -> drop.method_6983().method_31574(LockMaterial.PLAYER.item()));
        check("and the player lock drops", drops.size() == 1, drops);
        drops.forEach(class_1297::method_31472);

        reset(player);
        reset(stranger);
    }

    /**
     * Blank keys are crafted, and a cut key copies onto blanks while staying
     * in the grid; two cut keys or blanks alone copy nothing.
     */
    private static void keyCrafting() {
        // A bare crafting grid, matched against the recipes directly.
        class_1703 menu = new class_1703(null, -1) {
            // The two overrides return an empty stack and true; the grid only needs an owner menu
            // to be built.
            public class_1799 method_7601(class_1657 who, int slot) { return class_1799.field_8037; }
            public boolean method_7597(class_1657 who) { return true; }
        };
        // A 3 by 3 grid filled row by row, so slots 0, 3 and 6 make the left column.
        class_1715 grid = new class_1715(menu, 3, 3);

        // Two of one item stacked above a third in one column; the check expects two blank keys.
        grid.method_5447(0, new class_1799(class_1802.field_8397));
        grid.method_5447(3, new class_1799(class_1802.field_8397));
        grid.method_5447(6, new class_1799(class_1802.field_8695));
        class_1799 crafted = craft(grid);
        check("blank keys craft", Keys.isBlank(crafted) && crafted.method_7947() == 2, crafted);

        // A cut key and two blanks make two copies, and the original is kept.
        grid.method_5448();
        // The cut key sits in slot 0, with blanks in slots 1 and 4.
        grid.method_5447(0, Keys.key(doorKey));
        grid.method_5447(1, new class_1799(ModItems.KEY.get()));
        grid.method_5447(4, new class_1799(ModItems.KEY.get()));
        crafted = craft(grid);
        check("a cut key copies onto blanks", doorKey.equals(Keys.idOf(crafted)) && crafted.method_7947() == 2, crafted);
        // The kept original is read from the matched recipe's remainders for the same input, at
        // index 0, where the cut key sits.
        class_9694 input = grid.method_59961();
        class_1799 kept = level.method_8433()
                .method_8132(class_3956.field_17545, input, level)
                .map(r -> r.comp_1933().method_8111(input).get(0)).orElse(class_1799.field_8037);
        check("and the original stays in the grid", doorKey.equals(Keys.idOf(kept)), kept);

        // Two different cut keys, or blanks alone, copy nothing.
        grid.method_5447(1, Keys.key(chestKey));
        // Slot 1's blank has just been replaced with the chest's key, leaving both cut keys and
        // one blank. craft runs again for each use of its result.
        check("two cut keys don't copy", craft(grid).method_7960() || !Keys.isKey(craft(grid)), craft(grid));
        grid.method_5448();
        // Only two blanks, in slots 0 and 1, remain after clearing.
        grid.method_5447(0, new class_1799(ModItems.KEY.get()));
        grid.method_5447(1, new class_1799(ModItems.KEY.get()));
        check("blanks alone don't copy", craft(grid).method_7960(), craft(grid));

        // Looks the recipe up by its id only; its ingredients are not checked.
        check("the player lock has a recipe",
                level.method_8433().method_8130(Intrusion.id("player_lock")).isPresent(), "");
    }

    /**
     * Matches the grid against the crafting recipes and assembles the match. No match gives the
     * empty stack, which callers test for emptiness.
     */
    private static class_1799 craft(class_1715 grid) {
        class_9694 input = grid.method_59961();
        return level.method_8433()
                .method_8132(class_3956.field_17545, input, level)
                .map(recipe -> recipe.comp_1933().method_8116(input, level.method_30349())).orElse(class_1799.field_8037);
    }

    /** A keyed lock survives saving and loading its chunk's locks. */
    private static void keySaving() {
        // The live chunk's locks go through save and then load into a fresh ChunkLocks, which must
        // hold the same lock for the chest, keyed with chestKey.
        class_2338 chest = KEYED[2];
        ChunkLocks locks = ChunkLocks.of(level.method_8500(chest));
        ChunkLocks loaded = new ChunkLocks();
        loaded.load(locks.save());
        check("a keyed lock saves with its chunk", Objects.equals(loaded.get(chest), lock(chest))
                && chestKey.equals(loaded.get(chest).key()), loaded.get(chest));
    }

    // --- generation ------------------------------------------------------------

    private static class_2338 gen(int n) {
        // Places generation fixtures three blocks apart along x at z 20. Example: gen(3) is base
        // plus (43, 1, 20). x from 34 to 43 lies within 32 to 47, and z 20 lies within 16 to 31,
        // so all four share one chunk away from the row fixtures, which all sit below x 16.
        return base.method_10069(34 + n * 3, 1, 20);
    }

    private static void generation() {
        class_2338 door = gen(0);
        class_2338 looted = gen(1);
        class_2338 empty = gen(2);
        class_2338 filled = gen(3);
        door(door);
        chest(looted, class_2745.field_12569);
        chest(empty, class_2745.field_12569);
        chest(filled, class_2745.field_12569);
        if (level.method_8321(looted) instanceof class_2595 be) {
            // The looted chest gets the dungeon loot table with a fixed seed.
            be.method_54867(class_39.field_356, 1L);
        }
        // A chest with items counts as loot even without a loot table.
        if (level.method_8321(filled) instanceof class_2595 be) {
            // One item in slot 0 and no loot table.
            be.method_5447(0, new class_1799(class_1802.field_8229));
        }
        // All fixtures have to be in the one chunk that is generated.
        class_2818 chunk = level.method_8500(door);
        check("generation fixtures share a chunk", level.method_8500(filled) == chunk, "");

        set(IntrusionConfig.GENERATION_ENABLED, true);
        set(IntrusionConfig.DOOR_CHANCE, 1.0);
        set(IntrusionConfig.CHEST_CHANCE, 1.0);
        set(IntrusionConfig.LOCK_EMPTY_CHESTS, false);
        set(IntrusionConfig.LOOT_QUALITY, false);
        set(IntrusionConfig.STRUCTURES, List.of());
        set(IntrusionConfig.LOCKS, List.of("player:5", "iron:1"));
        set(IntrusionConfig.LOOT_TABLES, List.of(
                "minecraft:chests/simple_dungeon | chance=1 | locks=netherite:1"));
        // Every door and chest chance is 1, empty chests are skipped, loot quality is off, and the
        // structure list is empty. The lock list names player and iron, and the dungeon table's
        // rule picks netherite.
        LockGeneration.generateNow(level, chunk);

        // player appears in the lock list, yet the door must get an unkeyed iron lock.
        check("a door generates a lock (never a player lock)",
                lock(door) != null && lock(door).material() == LockMaterial.IRON && !lock(door).keyed(), lock(door));
        check("a loot table rule picks the lock",
                lock(looted) != null && lock(looted).material() == LockMaterial.NETHERITE, lock(looted));
        check("an empty chest gets none by default", lock(empty) == null, lock(empty));
        check("a chest with items counts as loot",
                lock(filled) != null && lock(filled).material() == LockMaterial.IRON, lock(filled));

        // With the switch, empty chests get a lock too.
        set(IntrusionConfig.LOCK_EMPTY_CHESTS, true);
        // At this point only the empty chest lacks a lock, so this pass can only add a lock there.
        LockGeneration.generateNow(level, chunk);
        check("lock_empty_chests locks empty chests too", lock(empty) != null, lock(empty));

        // Generation never replaces an existing lock.
        DoorLock before = lock(door);
        // The third pass over the same chunk must leave the door's lock equal to what it was.
        LockGeneration.generateNow(level, chunk);
        check("an existing lock is left alone", Objects.equals(lock(door), before), lock(door));

        // Chances at zero: only the loot table rule with its own chance still locks.
        for (class_2338 pos : List.of(door, looted, empty, filled)) {
            // All four locks are removed so the zero-chance pass starts from bare fixtures.
            DoorLocks.remove(level, pos);
        }
        set(IntrusionConfig.DOOR_CHANCE, 0.0);
        set(IntrusionConfig.CHEST_CHANCE, 0.0);
        // With both chances at zero, the rule's own chance of 1 must still lock the looted chest,
        // while the other fixtures stay bare.
        LockGeneration.generateNow(level, chunk);
        check("chance 0: no door lock", lock(door) == null, lock(door));
        check("the loot table rule's chance overrides chest_chance", lock(looted) != null, lock(looted));
        check("chance 0: no chest lock", lock(filled) == null && lock(empty) == null, lock(filled) + " " + lock(empty));

        // And the master switch.
        set(IntrusionConfig.GENERATION_ENABLED, false);
        // looted is cleared and the door chance goes back to 1, yet with the master switch off
        // nothing may be locked. The switch is turned back on afterwards for lootQuality.
        DoorLocks.remove(level, looted);
        set(IntrusionConfig.DOOR_CHANCE, 1.0);
        LockGeneration.generateNow(level, chunk);
        check("generation off: nothing", lock(door) == null && lock(looted) == null, lock(door) + " " + lock(looted));

        set(IntrusionConfig.GENERATION_ENABLED, true);
    }

    /**
     * Loot-quality locks read the chest's contents: seeds get a very easy
     * lock, a chest full of diamond blocks a very hard one.
     */
    private static void lootQuality() {
        class_2338 poor = gen(2); // the empty chest from the generation step
        class_2338 rich = gen(3);
        class_2338 door = gen(0);
        class_2338 looted = gen(1);
        for (class_2338 pos : List.of(door, looted, poor, rich)) {
            DoorLocks.remove(level, pos);
        }
        // The door and the looted chest become air, so only the two chests remain as fixtures in
        // this chunk.
        level.method_8652(door, class_2246.field_10124.method_9564(), 3);
        level.method_8652(looted, class_2246.field_10124.method_9564(), 3);
        // The poor chest gets a single stack in slot 0.
        if (level.method_8321(poor) instanceof class_2595 be) {
            be.method_5447(0, new class_1799(class_1802.field_8317));
        }
        if (level.method_8321(rich) instanceof class_2595 be) {
            // The rich chest is cleared of its earlier item, then slots 0 to 7 each get a stack of
            // 64.
            be.method_5448();
            for (int slot = 0; slot < 8; ++slot) {
                be.method_5447(slot, new class_1799(class_1802.field_8603, 64));
            }
        }

        set(IntrusionConfig.CHEST_CHANCE, 1.0);
        set(IntrusionConfig.LOOT_TABLES, List.of());
        set(IntrusionConfig.LOCKS, List.of("copper:1", "iron:1"));
        set(IntrusionConfig.LOOT_QUALITY, true);
        // The same chunk as the generation step. The chest chance is 1, there are no loot rules,
        // the lock list names copper and iron, and loot quality is on.
        LockGeneration.generateNow(level, level.method_8500(rich));

        check("loot quality: seeds get a very easy lock",
                lock(poor) != null && lock(poor).material() == LockMaterial.COPPER, lock(poor));
        // The rich chest is judged by its lock's difficulty, which must be VERY_HARD, rather than
        // by a named material.
        check("loot quality: diamond blocks get a very hard lock",
                lock(rich) != null && lock(rich).material().difficulty() == LockDifficulty.VERY_HARD, lock(rich));
    }

}
