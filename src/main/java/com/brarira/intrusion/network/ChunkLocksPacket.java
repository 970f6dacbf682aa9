/*
 * Clientbound snapshot of every lock in a chunk. Encode writes the chunk position, a varint count,
 * then each position followed by the lock's own serialized body. Decode reads them back in that
 * same order into a fresh HashMap.
 */
package com.brarira.intrusion.network;

import com.brarira.intrusion.lock.DoorLock;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2540;

/**
 * The full lock state of one chunk.
 */
public record ChunkLocksPacket(class_1923 chunk, Map<class_2338, DoorLock> locks)
    implements IntrusionMessage {

    @Override
    public void encode(class_2540 buf) {
        buf.method_36130(chunk);
        buf.method_10804(locks.size());
        locks.forEach((pos, lock) -> {
            buf.method_10807(pos);
            lock.write(buf);
        });
    }

    public static ChunkLocksPacket decode(class_2540 buf) {
        class_1923 chunk = buf.method_36133();
        int count = buf.method_10816();
        Map<class_2338, DoorLock> locks = new HashMap<>();
        for (int i = 0; i < count; i++) {
            // Position first, then lock, mirroring encode.
            locks.put(buf.method_10811(), DoorLock.read(buf));
        }
        return new ChunkLocksPacket(chunk, locks);
    }
}
