/*
 * Client-side bridge to Spooky Doors' door rendering and input handling. Reflection handles for
 * two static methods are looked up once, guarded by usable. poseLikeDoor uses them to move a
 * lock's pose stack with its door leaf, and any failure there switches them off for the rest of
 * the session. clickIsForLock reads the crosshair hit and the player's hands to decide whether a
 * use click goes to the lock or to Spooky Doors.
 */
package com.brarira.intrusion.compat.spookydoors;

import com.brarira.intrusion.Intrusion;
import com.brarira.intrusion.item.LockItem;
import com.brarira.intrusion.lock.DoorLock;
import com.brarira.intrusion.lock.DoorLocks;
import com.brarira.intrusion.lock.Keys;

import java.lang.reflect.Method;

import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_2750;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_746;

/**
 * Client-side Spooky Doors support: poses a lock along with its door's leaf, and decides
 * whether a use click on a door belongs to a lock. Spooky Doors' renderer is reached by
 * reflection; when it can't be found, locks are drawn the vanilla way.
 */
public final class SpookyDoorsClientCompat {
    private SpookyDoorsClientCompat() {}

    private static final String UTILS = "net.blay09.mods.spookydoors.util.SpookyDoorUtils";
    private static final String RENDERER = "net.blay09.mods.spookydoors.client.render.SpookyDoorRenderer";

    /**
     * Null until the first check, then the cached result of finding the renderer. Set to false for
     * good after a posing failure.
     */
    private static Boolean usable;
    private static Method isSupportedDoor;
    private static Method applyDoorPose;

    private static boolean usable() {
        if (usable == null) {
            usable = SpookyDoorsCompat.isInstalled() && findRenderer();
        }
        // isInstalled is checked again because SpookyDoorsCompat can disable itself after the
        // first check, and that must also stop posing.
        return usable && SpookyDoorsCompat.isInstalled();
    }

    private static boolean findRenderer() {
        try {
            // Both methods are static, so the later invoke calls pass null as the receiver.
            isSupportedDoor = Class.forName(UTILS).getMethod("isSupportedDoor", class_2680.class);
            applyDoorPose = Class.forName(RENDERER).getMethod("applyDoorPose",
                    class_4587.class, float.class, class_2350.class, class_2750.class);
            return true;
        } catch (ReflectiveOperationException | LinkageError e) {
            // A missing renderer is tolerated: locks then keep the vanilla pose.
            Intrusion.LOGGER.warn("Couldn't find Spooky Doors' door renderer; locks on spooky doors won't swing with them", e);
            return false;
        }
    }

    /**
     * Whether the use click on the block under the crosshair belongs to a lock rather than
     * to Spooky Doors.
     */
    public static boolean clickIsForLock() {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null) return false;
        // Only a block hit counts, so a miss or an entity hit leaves the click to Spooky Doors.
        if (!(mc.field_1765 instanceof class_3965 hit)
                || hit.method_17783() != class_239.class_240.field_1332) return false;

        class_2338 pos = hit.method_17777();
        class_2680 state = mc.field_1687.method_8320(pos);
        if (!DoorLocks.isDoor(state)) return false;

        // A lock item in either hand claims the click on any door, whether or not a lock is
        // already on it.
        if (player.method_6047().method_7909() instanceof LockItem
                || player.method_6079().method_7909() instanceof LockItem) return true;

        DoorLock lock = DoorLocks.lockOn(mc.field_1687, pos, state);
        // A door without a lock never takes the click from Spooky Doors unless a lock item is
        // held.
        if (lock == null) return false;

        // A key that turns this lock takes the click...
        boolean emptyHanded = player.method_6047().method_7960() && player.method_6079().method_7960();
        if (Keys.turns(player, lock)) return true;
        // ...and so does sneaking with both hands empty.
        if (player.method_21823() && emptyHanded) return true;
        // Otherwise a locked door the player can't pass keeps the click from Spooky Doors.
        return lock.locked() && !Keys.letsThrough(player, lock);
    }

    /**
     * Applies the door leaf's pose to the stack. False when the door isn't supported, how far
     * it is open is unknown, or the renderer can't be used; the lock is then drawn the
     * vanilla way.
     */
    public static boolean poseLikeDoor(class_4587 pose, class_1937 level, class_2338 lower, class_2680 state) {
        if (!usable()) return false;
        try {
            // The cast unboxes the reflective result. A null result would throw a
            // NullPointerException, which is caught below like any other failure.
            if (!(boolean) isSupportedDoor.invoke(null, state)) return false;
            float percentOpen = SpookyDoorsCompat.percentOpen(level, lower);
            // A value of -1 means Spooky Doors couldn't report how far the door is open, possibly
            // because it has just disabled itself.
            if (percentOpen < 0f) return false;
            // The two properties read from the state fill the facing and hinge side parameters
            // of applyDoorPose.
            applyDoorPose.invoke(null, pose, percentOpen,
                    state.method_11654(class_2323.field_10938), state.method_11654(class_2323.field_10941));
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            // One failure retires the renderer for good.
            usable = false;
            Intrusion.LOGGER.warn("Couldn't pose a lock like its Spooky Doors door; drawing locks the vanilla way", e);
            return false;
        }
    }
}
