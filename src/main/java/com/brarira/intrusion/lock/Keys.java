/*
 * Decides whether a key item matches a lock by comparing the UUID stored under KeyId in the item's
 * custom data with the lock's key. It then applies the configured KeyMode, choosing between
 * passing with a key anywhere in the inventory and turning a held key. Blank keys carry no id and
 * match nothing until cut.
 */
package com.brarira.intrusion.lock;

import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.registry.ModItems;

import java.util.Locale;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Whether a key item fits a lock, in the hands or anywhere in the inventory,
 * and how keys are cut.
 */
public final class Keys {
    private static final String TAG = "KeyId";

    private Keys() {}

    public static boolean isKey(class_1799 stack) {
        // An empty stack is rejected before the item check.
        return !stack.method_7960() && stack.method_31574(ModItems.KEY.get());
    }

    /** The id this key is cut for, or null if it fits no lock yet. */
    @Nullable
    public static UUID idOf(class_1799 stack) {
        if (!isKey(stack)) return null;
        class_9279 data = stack.method_57824(class_9334.field_49628);
        if (data == null) return null;
        class_2487 tag = data.method_57461();
        // Any missing step (not a key, no custom data, no KeyId entry) gives null, which is how a
        // blank key is recognised.
        return tag.method_25928(TAG) ? tag.method_25926(TAG) : null;
    }

    public static boolean isBlank(class_1799 stack) {
        return isKey(stack) && idOf(stack) == null;
    }

    /** A key cut to fit a lock: the same item, with the lock's id written into
     *  its custom data. */
    public static class_1799 cut(class_1799 stack, UUID id) {
        // Writes into the given stack and returns that same object, so the caller's stack changes
        // too; cutting an already cut key overwrites its id.
        class_9279.method_57452(class_9334.field_49628, stack, tag -> tag.method_25927(TAG, id));
        return stack;
    }

    public static class_1799 key(UUID id) {
        return cut(new class_1799(ModItems.KEY.get()), id);
    }

    /** Does this key turn this lock? */
    public static boolean fits(class_1799 stack, @Nullable DoorLock lock) {
        // Unkeyed locks and blank keys never fit, because a null lock key is rejected and
        // equals(null) is false.
        return lock != null && lock.key() != null && lock.key().equals(idOf(stack));
    }

    /** Whether either hand holds a key for this lock. */
    public static boolean holding(class_1657 player, @Nullable DoorLock lock) {
        return fits(player.method_6047(), lock)
                || fits(player.method_6079(), lock);
    }

    /** Does the inventory contain a key for this lock? */
    public static boolean carrying(class_1657 player, @Nullable DoorLock lock) {
        if (lock == null || lock.key() == null) return false;
        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            // Scans every inventory slot and stops at the first fitting key.
            if (fits(inventory.method_5438(slot), lock)) return true;
        }
        return false;
    }

    /** The hand holding a key for this lock, or null. The main hand wins ties. */
    @Nullable
    public static class_1268 handWith(class_1657 player, DoorLock lock) {
        if (fits(player.method_6047(), lock)) return class_1268.field_5808;
        if (fits(player.method_6079(), lock)) return class_1268.field_5810;
        return null;
    }

    public static KeyMode mode() {
        try {
            return IntrusionConfig.KEY_MODE.get();
        } catch (IllegalStateException notLoaded) {
            // Config not loaded yet - fall back to the default mode.
            return KeyMode.INVENTORY;
        }
    }

    /** In INVENTORY mode, a key anywhere in the inventory lets the player through. */
    public static boolean letsThrough(class_1657 player, @Nullable DoorLock lock) {
        // In RIGHT_CLICK mode this is always false, however many fitting keys are carried.
        return mode() == KeyMode.INVENTORY && carrying(player, lock);
    }

    /** Whether a held key turns the lock: always in RIGHT_CLICK mode, otherwise
     *  only while sneaking. */
    public static boolean turns(class_1657 player, @Nullable DoorLock lock) {
        // Example: in INVENTORY mode a player holding the key without sneaking gets false here,
        // yet letsThrough can still pass them.
        return holding(player, lock)
                && (mode() == KeyMode.RIGHT_CLICK || player.method_21823());
    }

    /** Four hex digits of the id. */
    public static String label(UUID id) {
        // The top 16 bits of the most significant half become four uppercase hex digits; for
        // example, most significant bits 0x1234000000000000 give "1234". The unsigned shift keeps
        // the value non-negative, so the result is always exactly four digits.
        return String.format(Locale.ROOT, "%04X", (int) (id.getMostSignificantBits() >>> 48));
    }
}
