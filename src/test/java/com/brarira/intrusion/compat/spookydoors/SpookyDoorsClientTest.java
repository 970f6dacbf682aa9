/*
 * The client side of the Spooky Doors compat, on the stand-in client with its integrated server and
 * the replacement of Spooky Doors installed: a locked door is held shut on the client for a local
 * player its lock keeps out, a click meant for a lock is left to the lock, and locks are posed with
 * their door.
 */
package com.brarira.intrusion.compat.spookydoors;

import static com.brarira.intrusion.compat.spookydoors.SpookyDoorsGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brarira.intrusion.lock.Keys;
import com.brarira.intrusion.lock.LockMaterial;

import java.nio.file.Path;

import net.blay09.mods.spookydoors.api.SpookyDoorsAPI;
import net.blay09.mods.spookydoors.client.SpookyDoorsClient;
import net.blay09.mods.spookydoors.core.ClientSpookyDoor;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.client.main.Main;

import org.joml.Matrix4f;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpookyDoorsClientTest {
    static class_310 client;

    @BeforeAll
    static void startClient() {
        client = Main.start(Path.of("client"));
        server = client.method_1576();
        level = server.overworld();
    }

    @AfterAll
    static void stopClient() {
        client.disconnect();
    }

    @BeforeEach
    void emptyHanded() {
        client.field_1724.method_31548().method_5448();
    }

    /** The client's copy of the door's swing. */
    static ClientSpookyDoor clientDoor(class_2338 door) {
        return (ClientSpookyDoor) SpookyDoorsAPI.door(client.field_1687, door);
    }

    @Test
    void aLockedDoorIsHeldShutOnTheClientForAStranger() {
        class_2338 door = door(3, 2);
        fit(player("owner"), door, LockMaterial.PLAYER);
        client.runTick();
        ClientSpookyDoor copy = clientDoor(door);

        copy.percentOpen(1f);
        assertEquals(0f, copy.percentOpen(), "held shut for the local player without the key");

        client.field_1724.method_31548().method_5447(9, Keys.key(lock(door).key()));
        copy.percentOpen(1f);
        assertEquals(1f, copy.percentOpen(), "the key carrier's swing goes");

        // A stranger's swing refused on the server sets the client's copy back to the server's.
        spooky(door).operate(player("stranger"), 0f, 1f);
        assertEquals(0f, copy.percentOpen());
    }

    @Test
    void aClickMeantForALockIsLeftToTheLock() {
        // Right in front of the player at the spawn, who looks at its upper half.
        class_2338 door = door(0, 2);
        client.runTick();
        ClientSpookyDoor copy = clientDoor(door);

        client.field_1724.method_6122(class_1268.field_5808, new class_1799(LockMaterial.IRON.item()));
        assertFalse(SpookyDoorsClient.handleUseInput(1), "holding a lock, the click is the lock's");
        assertEquals(0f, copy.percentOpen());

        client.field_1724.method_6122(class_1268.field_5808, class_1799.field_8037);
        assertTrue(SpookyDoorsClient.handleUseInput(1), "empty-handed, Spooky Doors takes it");
        assertEquals(1f, copy.percentOpen());
    }

    @Test
    void aLockIsPosedWithItsDoor() {
        class_2338 door = door(-3, 2);
        clientDoor(door);
        SpookyDoorsAPI.operateDoor(level, door, 1f);

        class_4587 pose = new class_4587();
        assertTrue(SpookyDoorsClientCompat.poseLikeDoor(pose, client.field_1687, door, client.field_1687.method_8320(door)));
        assertNotEquals(new Matrix4f(), pose.method_23760().method_23761(), "turned with the open door");
    }
}
