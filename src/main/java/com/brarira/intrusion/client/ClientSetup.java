/*
 * Performs one-time client wiring. init makes the shared DoorLocks lookup read from ClientLocks,
 * extraModels lists every lock and wrench model id to bake, and a resource reload clears
 * SmokeColors.
 */
package com.brarira.intrusion.client;

import com.brarira.intrusion.lock.DoorLocks;
import com.brarira.intrusion.lock.LockMaterial;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

/**
 * Client wiring that is not an event or a packet: registry hookups and the
 * list of extra models to bake.
 */
public final class ClientSetup {

    private ClientSetup() {}

    /** Points the shared lock lookup at the client chunk cache. */
    public static void init() {
        // A method reference is passed, so each lookup reads the cache's current contents rather
        // than a snapshot.
        DoorLocks.setClientLookup(ClientLocks::get);
    }

    /**
     * Every extra model to bake: the door and chest lock models of each
     * material, locked and unlocked, plus the wrench models.
     */
    public static List<class_2960> extraModels() {
        List<class_2960> models = new ArrayList<>();

        // Adds four ids per material, then the two wrench ids.
        for (LockMaterial material : LockMaterial.values()) {
            models.add(material.doorModel(true));
            models.add(material.doorModel(false));
            models.add(material.chestModel(true));
            models.add(material.chestModel(false));
        }

        models.add(PickHands.WRENCH);
        models.add(PickHands.WRENCH_MODERN);

        return models;
    }

    /** Resources reloaded: drop the cached smoke colours. */
    public static void onResourcesReloaded() {
        SmokeColors.clear();
    }
}
