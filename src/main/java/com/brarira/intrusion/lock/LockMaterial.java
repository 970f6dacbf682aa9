/*
 * Lists the lock materials, each tying a save id, an item name and a base difficulty tier
 * together. The id drives saves and model paths, the item name drives translation keys, and the
 * item itself comes from the ModItems lock registry. Lookups go by id for saved data and by
 * ordinal with wraparound.
 */
package com.brarira.intrusion.lock;

import com.brarira.intrusion.Intrusion;
import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.registry.ModItems;

import javax.annotation.Nullable;

import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;

/**
 * One entry per lock item, each with its own difficulty tier. PLAYER is the
 * keyed lock and is never generated.
 */
public enum LockMaterial {
    COPPER("copper", "copper_lock", LockDifficulty.VERY_EASY),
    IRON("iron", "iron_lock", LockDifficulty.AVERAGE),
    GOLD("gold", "golden_lock", LockDifficulty.EASY),
    DIAMOND("diamond", "diamond_lock", LockDifficulty.HARD),
    NETHERITE("netherite", "netherite_lock", LockDifficulty.VERY_HARD),
    MODERN("modern", "modern_lock", LockDifficulty.HARD),
    PLAYER("player", "player_lock", LockDifficulty.AVERAGE);

    /**
     * Cached once so byId and byOrdinal don't clone the values array on every call.
     */
    private static final LockMaterial[] VALUES = values();

    private final String id;
    private final String itemName;
    private final LockDifficulty difficulty;

    LockMaterial(String id, String itemName, LockDifficulty difficulty) {
        this.id = id;
        this.itemName = itemName;
        this.difficulty = difficulty;
    }

    public String id() {
        return id;
    }

    public String itemName() {
        return itemName;
    }

    /** The player lock's tier comes from the config; every other material
     *  keeps its own. */
    public LockDifficulty difficulty() {
        if (this == PLAYER) {
            try {
                // If the config cannot be read yet, the catch falls through and the player lock
                // uses its declared AVERAGE tier.
                return IntrusionConfig.PLAYER_LOCK_DIFFICULTY.get();
            } catch (IllegalStateException notLoaded) {
                // Config not loaded yet - fall back to the default tier.
            }
        }
        return difficulty;
    }

    /** Only the player lock takes a key. */
    public boolean keyed() {
        return this == PLAYER;
    }

    /** The player lock is the only material that is never generated. */
    public boolean generates() {
        return !keyed();
    }

    public boolean modern() {
        return this == MODERN;
    }

    public class_1792 item() {
        return ModItems.LOCKS.get(this).get();
    }

    public class_5250 displayName() {
        return class_2561.method_43471("item.intrusion." + itemName);
    }

    public class_2960 doorModel(boolean locked) {
        // Example: IRON unlocked gives block/door_lock_iron_unlocked; locked adds no suffix,
        // giving block/door_lock_iron.
        return Intrusion.id("block/door_lock_" + id + (locked ? "" : "_unlocked"));
    }

    public class_2960 chestModel(boolean locked) {
        return Intrusion.id("block/chest_lock_" + id + (locked ? "" : "_unlocked"));
    }

    @Nullable
    public static LockMaterial byId(String id) {
        for (LockMaterial material : VALUES) {
            // A linear scan over all materials; an unknown id, including null, returns null.
            if (material.id.equals(id)) return material;
        }
        return null;
    }

    public static LockMaterial byOrdinal(int ordinal) {
        // floorMod wraps any int into range: with seven materials, 8 gives IRON and -1 gives
        // PLAYER, so out-of-range input never throws here.
        return VALUES[Math.floorMod(ordinal, VALUES.length)];
    }
}
