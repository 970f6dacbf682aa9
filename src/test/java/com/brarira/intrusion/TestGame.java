/*
 * The stand-in game shared by the tests of one JVM: the mod's entrypoints run once (registries bind
 * once), one server on a fresh world folder, players joined to it with what the server sends them
 * kept, and config values set for a test and put back after it.
 */
package com.brarira.intrusion;

import com.brarira.intrusion.config.ConfigSpec;
import com.brarira.intrusion.network.IntrusionMessage;
import com.brarira.intrusion.network.IntrusionNetwork;
import com.brarira.intrusion.network.IntrusionPayload;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2658;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2817;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

public final class TestGame {
    private static boolean initialized;
    private static MinecraftServer server;
    private static final Map<ConfigSpec.Value<Object>, Object> SAVED = new LinkedHashMap<>();

    private TestGame() {
    }

    /** The mod's "main" entrypoint, once per JVM. */
    public static synchronized void init() {
        if (!initialized) {
            initialized = true;
            FabricLoader.getInstance().invokeEntrypoints("main");
        }
    }

    /** The shared server, started on a fresh world folder; tests tick it with {@code server.tick()}. */
    public static synchronized MinecraftServer server() {
        init();
        if (server == null) {
            server = new MinecraftServer(tempDir("world"));
            server.start();
        }
        return server;
    }

    public static class_3218 level() {
        return server().method_30002();
    }

    /** A fresh folder in the working directory (target/test-run). */
    public static Path tempDir(String prefix) {
        try {
            return Files.createTempDirectory(Path.of("").toAbsolutePath(), prefix);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A player joined to the shared server, keeping every packet sent to it. */
    public static Joined join(String name) {
        List<class_2596<?>> sent = new ArrayList<>();
        class_3222 player = server().join(new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name), sent::add);
        return new Joined(player, sent);
    }

    public record Joined(class_3222 player, List<class_2596<?>> sent) {
        /** The bodies of the mod's messages of this type sent so far, each read past its index byte. */
        public List<class_2540> messages(Class<? extends IntrusionMessage> type) {
            int index = IntrusionNetwork.TO_CLIENT.indexOf(type);
            List<class_2540> found = new ArrayList<>();
            for (class_2596<?> packet : sent) {
                if (packet instanceof class_2658 custom && custom.payload() instanceof IntrusionPayload payload
                        && payload.data()[0] == index) {
                    found.add(new class_2540(Unpooled.wrappedBuffer(payload.data(), 1, payload.data().length - 1)));
                }
            }
            return found;
        }
    }

    /** The player's client sends the message to the server. */
    public static void fromClient(class_3222 player, IntrusionMessage message) {
        ServerPlayNetworking.deliver(player, ((class_2817) IntrusionNetwork.toServer(message)).payload());
    }

    /** The player uses the block with the main hand, through the server's interaction path. */
    public static class_1269 use(class_3222 player, class_2338 pos) {
        return player.field_13974.method_14262(player, player.method_51469(), player.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), class_2350.field_11043, pos, false));
    }

    /** A closed oak door facing north, lower half at pos. */
    public static void door(class_1937 level, class_2338 pos) {
        class_2680 lower = class_2246.field_10149.method_9564()
                .method_11657(class_2323.field_10938, class_2350.field_11043)
                .method_11657(class_2323.field_10946, class_2756.field_12607);
        level.method_8652(pos, lower, 3);
        level.method_8652(pos.method_10084(), lower.method_11657(class_2323.field_10946, class_2756.field_12609), 3);
    }

    /**
     * Sets a config value for one test, after the shared server's start has loaded the config;
     * {@link #restoreConfig} puts it back.
     */
    @SuppressWarnings("unchecked")
    public static <T> void set(ConfigSpec.Value<T> value, T to) {
        server();
        SAVED.putIfAbsent((ConfigSpec.Value<Object>) value, value.local());
        value.set(to);
    }

    public static void restoreConfig() {
        SAVED.forEach(ConfigSpec.Value::set);
        SAVED.clear();
    }
}
