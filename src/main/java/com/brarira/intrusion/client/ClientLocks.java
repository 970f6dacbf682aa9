/*
 * Holds the client's copy of server-pushed door locks, grouped by chunk key so a whole chunk can
 * be replaced or dropped in one map operation. Chunk packets replace a bucket wholesale, single
 * updates add or remove one entry, and lookups find the chunk bucket first and then the exact
 * position. No bucket is ever left empty, so isEmpty means no locks are cached at all.
 */
package com.brarira.intrusion.client;

import com.brarira.intrusion.lock.DoorLock;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.class_1923;
import net.minecraft.class_2338;

/**
 * Client-side lock cache. The server pushes locks as chunk packets, and the
 * client reads them here rather than from the level.
 */
public final class ClientLocks {

    private ClientLocks() {}

    /**
     * Keyed by the packed chunk long, from a chunk or a block position, which must agree for a position
     * and its chunk. Every value is a map created here, never one handed in by a caller.
     */
    private static final Long2ObjectMap<Map<class_2338, DoorLock>> BY_CHUNK = new Long2ObjectOpenHashMap<>();

    /** The lock on a block, or {@code null}. */
    @Nullable
    public static DoorLock get(class_2338 pos) {
        Map<class_2338, DoorLock> inChunk = BY_CHUNK.get(class_1923.method_37232(pos));

        return inChunk == null ? null : inChunk.get(pos);
    }

    /** Replaces everything the server knows inside {@code chunk}. */
    public static void setChunk(class_1923 chunk, Map<class_2338, DoorLock> locks) {
        // An empty map removes the chunk rather than storing an empty bucket.
        if (locks.isEmpty()) {
            BY_CHUNK.remove(chunk.method_8324());
        } else {
            BY_CHUNK.put(chunk.method_8324(), new HashMap<>(locks));
        }
    }

    /** The server changed a lock. {@code null} means it was lost. */
    public static void set(class_2338 pos, @Nullable DoorLock lock) {
        long chunkKey = class_1923.method_37232(pos);

        if (lock != null) {
            BY_CHUNK.computeIfAbsent(chunkKey, key -> new HashMap<>())
                    .put(pos.method_10062(), lock);
        } else {
            Map<class_2338, DoorLock> inChunk = BY_CHUNK.get(chunkKey);

            if (inChunk != null) {
                inChunk.remove(pos);

                // Removes the bucket with its last lock, so isEmpty and the renderer's early exit
                // stay accurate.
                if (inChunk.isEmpty()) {
                    BY_CHUNK.remove(chunkKey);
                }
            }
        }
    }

    public static void dropChunk(class_1923 chunk) {
        BY_CHUNK.remove(chunk.method_8324());
    }

    public static void clear() {
        BY_CHUNK.clear();
    }

    public static boolean isEmpty() {
        return BY_CHUNK.isEmpty();
    }

    public static void forEach(BiConsumer<class_2338, DoorLock> action) {
        for (Map<class_2338, DoorLock> inChunk : BY_CHUNK.values()) {
            inChunk.forEach(action);
        }
    }
}
