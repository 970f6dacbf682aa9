/*
 * Server and common bridge to Spooky Doors. isInstalled looks up the API's two static methods
 * once, and every call through them is gated by that flag. A failing call runs disable, which
 * turns the bridge off for the rest of the session. blocksOpening is the shared rule the mixins
 * use to refuse a swing toward open, and rattle plays the lock sound at the refused player,
 * throttled per door.
 */
package com.brarira.intrusion.compat.spookydoors;

import com.brarira.intrusion.Intrusion;
import com.brarira.intrusion.Platform;
import com.brarira.intrusion.lock.DoorLock;
import com.brarira.intrusion.lock.DoorLocks;
import com.brarira.intrusion.lock.Keys;
import com.brarira.intrusion.registry.ModSounds;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

/**
 * Spooky Doors support through its API, reached by reflection: reads and shuts door swings,
 * and keeps locked doors from swinging open.
 */
public final class SpookyDoorsCompat {
    private SpookyDoorsCompat() {}

    public static final String MODID = "spookydoors";

    private static final String API = "net.blay09.mods.spookydoors.api.SpookyDoorsAPI";

    /**
     * Null until first asked, then the lookup result, which disable can force to false.
     */
    private static Boolean installed;
    private static Method getPercentOpen;
    private static Method operateDoor;

    public static boolean isInstalled() {
        if (installed == null) {
            // The mod-loaded check short-circuits, so the API class is only looked up when Spooky
            // Doors is present.
            installed = Platform.isModLoaded(MODID) && findApi();
        }
        return installed;
    }

    private static boolean findApi() {
        try {
            Class<?> api = Class.forName(API);
            getPercentOpen = api.getMethod("getPercentOpen", class_1937.class, class_2338.class);
            operateDoor = api.getMethod("operateDoor", class_1937.class, class_2338.class, float.class);
            return true;
        } catch (ReflectiveOperationException | LinkageError e) {
            // Looked up once, up front, rather than deep in a lock check.
            Intrusion.LOGGER.warn("Spooky Doors is installed but its API couldn't be found; ajar doors won't shut when locked", e);
            return false;
        }
    }

    /**
     * How far a door is open as Spooky Doors reports it, or -1 when Spooky Doors isn't
     * usable or the call fails.
     */
    public static float percentOpen(class_1937 level, class_2338 lower) {
        if (!isInstalled()) return -1f;
        try {
            // The float cast unboxes the reflective result.
            return (float) getPercentOpen.invoke(null, level, lower);
        } catch (ReflectiveOperationException | RuntimeException e) {
            disable("read how far a door is open", e);
            return -1f;
        }
    }

    /**
     * Whether Spooky Doors reports the door as at least partly open.
     */
    public static boolean isAjar(class_1937 level, class_2338 lower) {
        return percentOpen(level, lower) > 0f;
    }

    /**
     * Shuts an ajar door through the API.
     */
    public static void shutDoor(class_3218 level, class_2338 lower) {
        // A shut door or an unusable bridge (percentOpen returns -1) skips the call entirely.
        if (!isAjar(level, lower)) return;
        try {
            // Asks for a swing to 0, the value isAjar treats as not open.
            operateDoor.invoke(null, level, lower, 0f);
        } catch (ReflectiveOperationException | RuntimeException e) {
            disable("shut a door", e);
        }
    }

    static void disable(String what, Throwable e) {
        // From here on, percentOpen returns -1, isAjar returns false and shutDoor returns early,
        // and SpookyDoorsClientCompat stops posing locks.
        installed = false;
        Intrusion.LOGGER.warn("Couldn't {} through Spooky Doors; leaving Spooky Doors alone from now on", what, e);
    }

    /**
     * Whether a transition from {@code from} to {@code to} opens the door further while a lock
     * on it keeps the entity out.
     */
    public static boolean blocksOpening(class_1937 level, class_2338 lower, float from, float to, @Nullable class_1297 by) {
        // Only movement toward open is judged. Shutting or staying put always goes ahead, even on
        // a locked door.
        if (to <= from) return false;
        DoorLock lock = DoorLocks.lockOn(level, lower, level.method_8320(lower));
        if (lock == null || !lock.locked()) return false;
        // Only a player the lock lets through may open a locked door.
        return !(by instanceof class_1657 player) || !Keys.letsThrough(player, lock);
    }

    /** Minimum ticks between two rattles of the same door. */
    private static final int RATTLE_INTERVAL_TICKS = 10;

    /**
     * When each door last rattled. Cleared wholesale once it grows past 64 entries.
     */
    private static final Map<class_2338, Long> LAST_RATTLE = new HashMap<>();

    /**
     * Rattles the lock at a player who was turned away, at most once per interval per door.
     */
    public static void rattle(class_3218 level, class_2338 lower, class_1297 by) {
        if (!(by instanceof class_1657)) return;
        long now = level.method_8510();
        Long last = LAST_RATTLE.get(lower);
        // Within 10 ticks of the last rattle the door stays quiet. With last at 100, a rattle at
        // now 105 is skipped and one at now 110 plays. If now is earlier than last, the throttle
        // is ignored.
        if (last != null && now - last < RATTLE_INTERVAL_TICKS && now >= last) return;
        // Clearing before the put keeps the map small. The cost is that doors just forgotten may
        // rattle again early.
        if (LAST_RATTLE.size() > 64) LAST_RATTLE.clear();
        LAST_RATTLE.put(lower.method_10062(), now);

        // Pitch starts at 0.9 and rises by up to 0.2 times the random float.
        level.method_8396(
                null, lower, ModSounds.LOCK_RATTLE.get(), class_3419.field_15245,
                0.6f, 0.9f + level.method_8409().method_43057() * 0.2f);
    }
}
