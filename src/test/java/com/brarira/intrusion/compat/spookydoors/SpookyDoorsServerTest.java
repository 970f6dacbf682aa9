/*
 * The server side of the Spooky Doors compat, with the replacement of Spooky Doors installed: a
 * locked door's swing is refused for whoever its lock keeps out, fitting a lock shuts an ajar door,
 * and generation leaves ajar doors alone.
 */
package com.brarira.intrusion.compat.spookydoors;

import static com.brarira.intrusion.compat.spookydoors.SpookyDoorsGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.lock.LockMaterial;
import com.brarira.intrusion.registry.ModSounds;

import java.util.List;

import net.blay09.mods.spookydoors.api.SpookyDoorsAPI;
import net.blay09.mods.spookydoors.sounds.SpookyDoorSounds;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpookyDoorsServerTest {

    @BeforeAll
    static void startGame() {
        startServer();
    }

    @Test
    void aLockedDoorWontSwingOpenForAStrangerAndRattles() {
        class_2338 door = door(24, 8);
        fit(player("owner"), door, LockMaterial.PLAYER);
        class_3222 stranger = player("stranger");
        SOUNDS.clear();

        spooky(door).operate(stranger, 0f, 1f);
        assertEquals(0f, percentOpen(door), "the door stays shut");
        assertEquals(List.of(ModSounds.LOCK_RATTLE.get()), SOUNDS, "the lock rattles and the door doesn't creak");

        // Spooky Doors' transition sound for the refused swing stays quiet too; shutting still sounds.
        SOUNDS.clear();
        SpookyDoorSounds.playTransition(spooky(door), stranger, 0f, 1f);
        assertEquals(List.of(), SOUNDS);
        SpookyDoorSounds.playTransition(spooky(door), stranger, 1f, 0f);
        assertEquals(List.of(SpookyDoorSounds.CREAK), SOUNDS);
    }

    @Test
    void theKeyCarriersSwingGoesThrough() {
        class_2338 door = door(40, 8);
        class_3222 owner = player("owner");
        fit(owner, door, LockMaterial.PLAYER);
        assertTrue(lock(door).locked());
        SOUNDS.clear();

        spooky(door).operate(owner, 0f, 1f);
        assertEquals(1f, percentOpen(door));
        assertEquals(List.of(SpookyDoorSounds.CREAK), SOUNDS);
    }

    @Test
    void fittingALockShutsAnAjarDoor() {
        class_2338 door = door(56, 8);
        SpookyDoorsAPI.operateDoor(level, door, 0.5f);
        assertEquals(0.5f, percentOpen(door));

        fit(player("fitter"), door, LockMaterial.IRON);
        assertTrue(lock(door).locked());
        assertEquals(0f, percentOpen(door));
    }

    @Test
    void generationSkipsAjarDoors() {
        // A new chunk waits for the next server tick to have its doors rolled.
        class_2338 ajar = door(68, 8);
        class_2338 shut = door(74, 8);
        SpookyDoorsAPI.operateDoor(level, ajar, 0.5f);

        double chance = IntrusionConfig.DOOR_CHANCE.get();
        IntrusionConfig.DOOR_CHANCE.set(1.0);
        try {
            server.tick();
        } finally {
            IntrusionConfig.DOOR_CHANCE.set(chance);
        }
        assertNotNull(lock(shut), "a shut door gets its lock");
        assertNull(lock(ajar), "an ajar door is skipped");
    }
}
