// Stand-in for Minecraft 1.21.1 net.minecraft.server.world.ServerChunkManager (intermediary class_3215): loads, generates and saves a server world's chunks.
package net.minecraft;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;

import org.slf4j.Logger;

public class class_3215 extends class_2802 {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** chunkLoadingManager */
    public final class_3898 field_17254;
    private final class_3218 serverWorld;

    public class_3215(class_3218 world) {
        super(world);
        this.serverWorld = world;
        this.field_17254 = new class_3898(world);
    }

    /**
     * Stub only (getChunk, loading): a loaded chunk, else its saved form read back through the
     * serializer, else a newly generated one; CHUNK_LOAD fires for every chunk that comes in.
     */
    @Override
    public class_2818 getChunk(int x, int z) {
        class_2818 chunk = method_21730(x, z);
        if (chunk != null) {
            return chunk;
        }
        class_1923 pos = new class_1923(x, z);
        class_2487 saved = read(file(pos));
        if (saved != null) {
            class_2839 proto = class_2852.method_12395(serverWorld, serverWorld.poiStorage(),
                    new class_9240("world", class_1937.field_25179, "chunk"), pos, saved);
            chunk = proto instanceof class_2821 wrapper
                    ? wrapper.method_12240() : new class_2818(serverWorld, proto, null);
        } else {
            chunk = new class_2818(serverWorld, generate(pos), null);
        }
        put(chunk);
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(serverWorld, chunk);
        return chunk;
    }

    /** The flat overworld: stone from the bottom of the world up to y 63, air above. */
    private static class_2839 generate(class_1923 pos) {
        class_2839 proto = new class_2839(pos);
        class_2826[] sections = proto.method_12006();
        for (int index = 0; index < sections.length && proto.method_31604(index) < 4; index++) {
            sections[index] = new class_2826(class_2246.field_10340.method_9564());
        }
        return proto;
    }

    /** sendToNearbyPlayers: to the players watching the entity's chunk, and to the entity if it is a player. */
    public void method_18751(class_1297 entity, class_2596<?> packet) {
        method_18754(entity, packet);
        if (entity instanceof class_3222 player) {
            player.field_13987.method_14364(packet);
        }
    }

    /** sendToOtherNearbyPlayers: to the players watching the entity's chunk, but the entity. */
    public void method_18754(class_1297 entity, class_2596<?> packet) {
        class_1923 pos = new class_1923(class_4076.method_18675((int) Math.floor(entity.method_23317())),
                class_4076.method_18675((int) Math.floor(entity.method_23321())));
        for (class_3222 player : field_17254.method_17210(pos, false)) {
            if (player != entity) {
                player.field_13987.method_14364(packet);
            }
        }
    }

    /** Stub only (save): every loaded chunk goes through the serializer into its own file. */
    public void save() {
        for (class_2818 chunk : List.copyOf(loadedChunks())) {
            Path file = file(chunk.method_12004());
            try {
                Files.createDirectories(file.getParent());
                class_2507.write(class_2852.method_12410(serverWorld, chunk), file);
            } catch (IOException e) {
                LOGGER.error("Couldn't save chunk {}", chunk.method_12004(), e);
            }
        }
    }

    private Path file(class_1923 pos) {
        return serverWorld.method_8503().method_27050(class_5218.field_24188)
                .resolve("region").resolve("c." + pos.field_9181 + "." + pos.field_9180 + ".dat");
    }

    private static class_2487 read(Path file) {
        if (!Files.isRegularFile(file)) {
            return null;
        }
        try {
            return class_2507.read(file);
        } catch (IOException e) {
            LOGGER.error("Couldn't read chunk {}; generating it again", file, e);
            return null;
        }
    }
}
