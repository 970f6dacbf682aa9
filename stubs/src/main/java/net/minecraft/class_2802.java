// Stand-in for Minecraft 1.21.1 net.minecraft.world.chunk.ChunkManager (intermediary class_2802): a world's loaded chunks.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class class_2802 {
    protected final class_1937 world;
    protected final Map<Long, class_2818> chunks = new LinkedHashMap<>();

    public class_2802(class_1937 world) {
        this.world = world;
    }

    protected static long key(int x, int z) {
        return class_1923.method_8331(x, z);
    }

    /** getWorldChunk: the chunk if it is loaded, else null. */
    @Nullable
    public class_2818 method_21730(int x, int z) {
        return chunks.get(key(x, z));
    }

    /** Stub only (getChunk, loading): the chunk at x, z; this plain manager makes an empty one. */
    public class_2818 getChunk(int x, int z) {
        return chunks.computeIfAbsent(key(x, z), k -> new class_2818(world, new class_1923(x, z)));
    }

    /** Stub only: keeps the chunk as loaded. */
    public void put(class_2818 chunk) {
        chunks.put(chunk.method_12004().method_8324(), chunk);
    }

    /** Stub only: every loaded chunk. */
    public Collection<class_2818> loadedChunks() {
        return chunks.values();
    }
}
