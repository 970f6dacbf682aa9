/*
 * The stand-in client of one test: the program's own start (entrypoints once in the JVM, a client
 * joined to an integrated server on a fresh game folder, the world's server config written first),
 * ticked at 20 a second, with the input the tests drive and a door to work on.
 */
package com.brarira.intrusion.client;

import com.brarira.intrusion.lock.DoorLock;
import com.brarira.intrusion.lock.DoorLocks;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4184;
import net.minecraft.client.main.Main;

final class ClientGame implements AutoCloseable {
    /** The door every test works on: lower half here, facing north, the player's spawn south of it. */
    static final class_2338 DOOR = new class_2338(0, 64, 3);

    /** The camera of the last frame, as a mod's world render listener sees it. */
    static volatile class_243 cameraPos = class_243.field_1353;
    static volatile float cameraPitch;

    static {
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            class_4184 camera = context.camera();
            cameraPos = camera.method_19326();
            cameraPitch = camera.method_19329();
        });
    }

    final class_310 client;
    final class_3218 level;
    final class_3222 player;

    /**
     * Starts the game in {@code gameDir}, its world's server config being {@code serverToml} with
     * lock generation off (no chance lock on the test's door).
     */
    ClientGame(Path gameDir, String serverToml) {
        write(gameDir.resolve("saves/world/serverconfig/intrusion-server.toml"),
                serverToml + "\n[generation]\nenabled = false\n");
        client = Main.start(gameDir);
        level = client.method_1576().method_30002();
        player = client.method_1576().method_3760().method_14571().get(0);
    }

    static void write(Path file, String text) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.runTick();
        }
    }

    /** Ticks until the condition holds, at most {@code ticks} times; whether it held. */
    boolean tickUntil(BooleanSupplier condition, int ticks) {
        for (int i = 0; i < ticks && !condition.getAsBoolean(); i++) {
            client.runTick();
        }
        return condition.getAsBoolean();
    }

    /** A closed oak door at {@link #DOOR}, with the lock on it (none when null). */
    void door(DoorLock lock) {
        door(DOOR, lock);
    }

    void door(class_2338 at, DoorLock lock) {
        class_2680 lower = class_2246.field_10149.method_9564()
                .method_11657(class_2323.field_10938, class_2350.field_11043)
                .method_11657(class_2323.field_10946, class_2756.field_12607);
        level.method_8652(at, lower, 3);
        level.method_8652(at.method_10084(), lower.method_11657(class_2323.field_10946, class_2756.field_12609), 3);
        if (lock != null) {
            DoorLocks.put(level, at, lock);
        }
    }

    boolean doorOpen() {
        return level.method_8320(DOOR).method_11654(class_2323.field_10945);
    }

    /** The server's player holds this in its main hand. */
    void hold(class_1935 item, int count) {
        player.method_6122(class_1268.field_5808, new class_1799(item, count));
    }

    /** The local player stands here, looking this way. */
    void stand(double x, double z, float yaw, float pitch) {
        client.field_1724.method_5808(x, 64.0, z, yaw, pitch);
    }

    void press(int key) {
        client.onKey(key, true);
        client.onKey(key, false);
    }

    /** A right click on what the player looks at. */
    void use() {
        client.field_1729.button(1, true);
        client.field_1729.button(1, false);
    }

    @Override
    public void close() {
        client.disconnect();
    }
}
