/*
 * The game the Spooky Doors compat tests play in, with the replacement of Spooky Doors on the class
 * path (see pom.xml), so the compat mixins are applied. The server tests start the mod's main
 * entrypoint and a stand-in server, and play in a level of it that keeps the sounds played in it
 * (the stand-in world drops them); the client tests set server and level to their integrated
 * server's.
 */
package com.brarira.intrusion.compat.spookydoors;

import com.brarira.intrusion.lock.DoorLock;
import com.brarira.intrusion.lock.DoorLocks;
import com.brarira.intrusion.lock.LockMaterial;
import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.blay09.mods.spookydoors.api.SpookyDoorsAPI;
import net.blay09.mods.spookydoors.core.ServerSpookyDoor;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

final class SpookyDoorsGame {
    private SpookyDoorsGame() {}

    static MinecraftServer server;
    static class_3218 level;
    /** Every sound played in level, in order. */
    static final List<class_3414> SOUNDS = new ArrayList<>();

    static void startServer() {
        FabricLoader.getInstance().invokeEntrypoints("main");
        server = new MinecraftServer(Path.of("world"));
        server.start();
        level = new class_3218(server) {
            @Override
            public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category,
                                    float volume, float pitch) {
                SOUNDS.add(sound);
            }
        };
    }

    static class_3222 player(String name) {
        return new class_3222(server, level, new GameProfile(UUID.randomUUID(), name));
    }

    /** A shut oak door facing north, its lower half at (x, 64, z). */
    static class_2338 door(int x, int z) {
        class_2338 lower = new class_2338(x, 64, z);
        class_2680 state = class_2246.field_10149.method_9564()
                .method_11657(class_2323.field_10938, class_2350.field_11043)
                .method_11657(class_2323.field_10946, class_2756.field_12607);
        level.method_8652(lower, state, 3);
        level.method_8652(lower.method_10084(), state.method_11657(class_2323.field_10946, class_2756.field_12609), 3);
        return lower;
    }

    /** The player fits a lock of the material on the door with a click, as the server takes it. */
    static class_1269 fit(class_3222 player, class_2338 door, LockMaterial material) {
        player.method_6122(class_1268.field_5808, new class_1799(material.item()));
        return player.field_13974.method_14262(player, level, player.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(door), class_2350.field_11043, door, false));
    }

    static DoorLock lock(class_2338 door) {
        return DoorLocks.lockOn(level, door, level.method_8320(door));
    }

    /** Spooky Doors' server-side swing of the door. */
    static ServerSpookyDoor spooky(class_2338 door) {
        return (ServerSpookyDoor) SpookyDoorsAPI.door(level, door);
    }

    static float percentOpen(class_2338 door) {
        return SpookyDoorsAPI.getPercentOpen(level, door);
    }
}
