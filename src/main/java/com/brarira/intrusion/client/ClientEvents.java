/*
 * Connects client lifecycle callbacks to the mod's client state. Each tick first drains queued
 * kick presses, then advances the kick, approach, hand and lean animations. Chunk unload, level
 * unload and logout each remove cached locks or in-flight animation state. Logout reuses the
 * level-unload path, so anything added to one teardown applies to both.
 */
package com.brarira.intrusion.client;

import net.minecraft.class_1923;
import net.minecraft.class_310;

/**
 * Client lifecycle hooks: tick, chunk and level unload, logout, and the HUD
 * hiding check.
 */
public final class ClientEvents {

    private ClientEvents() {}

    /**
     * Returns {@code true} while the lockpick screen is open so the HUD
     * (hotbar, crosshair, health, ...) is hidden.
     */
    public static boolean hideGui() {
        return class_310.method_1551().field_1755 instanceof LockpickScreen;
    }

    /** Per client tick: fire queued kicks and step the kick and lockpick animations. */
    public static void onClientTick() {
        // Loops instead of testing once, so every press buffered since the last tick gets its own
        // kick attempt, until the key has no presses left.
        while (KickKeys.KICK.method_1436()) {
            KickAnimation.tryKick();
        }

        KickAnimation.tick();
        LockApproach.tick();
        PickHands.tick();
        PickLean.tick();
    }

    /** Drops the cached locks of an unloaded chunk. */
    public static void onChunkUnload(class_1923 pos) {
        ClientLocks.dropChunk(pos);
    }

    /** Clears caches on disconnect so a fresh join starts clean. */
    public static void onLogout() {
        onLevelUnload();
    }

    /** Drops chunk cache plus in-flight animation state. */
    public static void onLevelUnload() {
        ClientLocks.clear();
        KickAnimation.clear();
        LockApproach.cancel();
        PickHands.clear();
        PickLean.clear();
    }
}
