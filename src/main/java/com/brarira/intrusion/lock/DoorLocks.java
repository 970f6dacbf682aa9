/*
 * Routes every lock read and write for doors and chests to the position that actually stores the
 * lock, then delegates storage to the chunk's ChunkLocks. Client reads are answered by an
 * installed lookup; server reads and writes go through the loaded chunk. Writes also send a
 * LockUpdatePacket to the chunk's trackers and close pick sessions at the position when the lock
 * is removed or stored unlocked. The block-removal hooks either move a chest's lock to the
 * surviving half or drop the lock's item.
 */
package com.brarira.intrusion.lock;

import com.brarira.intrusion.network.ChunkLocksPacket;
import com.brarira.intrusion.network.IntrusionNetwork;
import com.brarira.intrusion.network.LockUpdatePacket;
import com.brarira.intrusion.pick.PickEvent;
import com.brarira.intrusion.pick.PickSessions;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2756;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4076;

/**
 * Reads and changes locks. Lookups go through here rather than straight at
 * ChunkLocks, so door halves and chest halves resolve to the position that
 * holds the lock.
 */
public final class DoorLocks {
    private DoorLocks() {}

    /** Reads on the client go through this lookup instead of the chunk. */
    private static Function<class_2338, DoorLock> clientLookup = pos -> null;

    public static void setClientLookup(Function<class_2338, DoorLock> lookup) {
        clientLookup = lookup;
    }

    /** A door block that has a half property. */
    public static boolean isDoor(class_2680 state) {
        // Both checks also require the property to exist on the state, so a block of the right
        // class without it is not treated as lockable.
        return state.method_26204() instanceof class_2323 && state.method_28498(class_2323.field_10946);
    }

    public static boolean isChest(class_2680 state) {
        return state.method_26204() instanceof class_2281 && state.method_28498(class_2281.field_10770);
    }

    /** The blocks that can hold a lock at all - a door, or half of a chest. */
    public static boolean isLockable(class_2680 state) {
        return isDoor(state) || isChest(state);
    }

    /** A door's lock is stored on its lower half. */
    public static class_2338 lowerHalf(class_2338 pos, class_2680 state) {
        if (state.method_11654(class_2323.field_10946) == class_2756.field_12609) {
            // For an upper half the position moves down one block to the half
            // that holds the lock; any other half returns pos unchanged.
            return pos.method_10074();
        }
        return pos;
    }

    /** The other block in a double chest, or null when the chest is single,
     *  its partner is not loaded, or the partner is not the matching half. */
    @Nullable
    public static class_2338 otherChestHalf(class_1937 level, class_2338 pos, class_2680 state) {
        class_2745 type = state.method_11654(class_2281.field_10770);
        if (type == class_2745.field_12569) return null;
        // The partner lies in the direction this state connects to and is only accepted when its chunk
        // is loaded and its type is the matching half of this one.
        class_2338 other = pos.method_10093(class_2281.method_9758(state));
        class_2818 otherChunk = loadedChunk(level, other);
        if (otherChunk == null) return null;
        class_2680 otherState = otherChunk.method_8320(other);
        return isChest(otherState) && otherState.method_11654(class_2281.field_10770) == type.method_11824()
                ? other : null;
    }

    /**
     * The position whose lock governs this block. For a door that is its lower
     * half. For a chest it is the half that already holds a lock; when neither
     * half does, the same side of the pair is always chosen.
     */
    public static class_2338 lockPos(class_1937 level, class_2338 pos, class_2680 state) {
        if (isDoor(state)) return lowerHalf(pos, state);
        // A chest position that already holds a lock always wins, so an existing lock is never
        // shadowed by its partner's.
        if (isChest(state) && stored(level, pos) == null) {
            class_2338 other = otherChestHalf(level, pos, state);
            if (other == null) return pos;
            if (stored(level, other) != null) return other; // only the partner holds a lock
            // Example with neither half locked: asked from the left half of the pair,
            // this returns that half; asked from its partner, it returns other, which is that same
            // half.
            return state.method_11654(class_2281.field_10770) == class_2745.field_12574 ? pos : other;
        }
        return pos;
    }

    @Nullable
    public static DoorLock lockOn(class_1937 level, class_2338 pos, class_2680 state) {
        if (!isLockable(state)) return null;
        return stored(level, lockPos(level, pos, state));
    }

    public static boolean isLocked(class_1937 level, class_2338 pos, class_2680 state) {
        DoorLock lock = lockOn(level, pos, state);
        return lock != null && lock.locked();
    }

    @Nullable
    private static DoorLock stored(class_1937 level, class_2338 pos) {
        // On client levels the chunk is not read and the installed lookup answers
        // instead; on the server an unloaded chunk counts as no lock.
        if (level.field_9236) return clientLookup.apply(pos);
        ChunkLocks locks = chunkLocks(level, pos);
        return locks == null ? null : locks.get(pos);
    }

    @Nullable
    private static class_2818 loadedChunk(class_1937 level, class_2338 pos) {
        return level.method_8398().method_21730(
                class_4076.method_18675(pos.method_10263()), class_4076.method_18675(pos.method_10260()));
    }

    @Nullable
    private static ChunkLocks chunkLocks(class_1937 level, class_2338 pos) {
        class_2818 chunk = loadedChunk(level, pos);
        return chunk == null ? null : ChunkLocks.of(chunk);
    }

    /** Stores a lock on the chunk and tells everyone tracking it. */
    public static void put(class_3218 level, class_2338 at, DoorLock lock) {
        class_2818 chunk = loadedChunk(level, at);
        ChunkLocks locks = chunk == null ? null : ChunkLocks.of(chunk);
        // When the chunk is not loaded the lock is not stored and nothing is sent.
        if (locks == null) return;
        locks.put(at, lock);
        chunk.method_12008(true);
        IntrusionNetwork.sendToTracking(chunk, new LockUpdatePacket(at.method_10062(), lock));
        // Storing an unlocked lock ends any pick session at that position with LOCK_GONE.
        if (!lock.locked()) PickSessions.closeAt(level, at, PickEvent.LOCK_GONE);
    }

    @Nullable
    public static DoorLock remove(class_3218 level, class_2338 at) {
        class_2818 chunk = loadedChunk(level, at);
        ChunkLocks locks = chunk == null ? null : ChunkLocks.of(chunk);
        DoorLock removed = locks == null ? null : locks.remove(at);
        // Nothing stored means no packet, no session change, and null for the caller.
        if (removed == null) return null;
        chunk.method_12008(true);
        IntrusionNetwork.sendToTracking(chunk, new LockUpdatePacket(at.method_10062(), null));
        PickSessions.closeAt(level, at, PickEvent.LOCK_GONE);
        return removed;
    }

    /** A door broke. The lock breaks with it and drops as its material item. */
    public static void onDoorRemoved(class_3218 level, class_2338 lower) {
        DoorLock removed = remove(level, lower);
        if (removed != null) {
            // The item drops at the position the caller passes, and only when a lock was actually
            // removed.
            class_2248.method_9577(level, lower, new class_1799(removed.material().item()));
        }
    }

    /**
     * A chest half was removed. Its lock moves to the other half when that
     * half is still there and holds no lock of its own; otherwise the lock
     * drops as its item when drop is set.
     */
    public static void onChestRemoved(class_3218 level, class_2338 pos, class_2680 state,
                                      boolean drop) {
        // The partner is resolved from the state passed in, not from the block now at pos, and
        // before this half's lock is removed.
        class_2338 other = otherChestHalf(level, pos, state);
        DoorLock removed = remove(level, pos);
        if (removed == null) return;
        // A partner that already has its own lock keeps it; this lock then drops, or is lost when
        // drop is false.
        if (other != null && stored(level, other) == null) {
            put(level, other, removed);
        } else if (drop) {
            class_2248.method_9577(level, pos, new class_1799(removed.material().item()));
        }
    }

    /** Every lock in a chunk, sent to one player; nothing is sent when the chunk has none. */
    public static void sendChunk(class_3222 player, class_2818 chunk) {
        ChunkLocks locks = ChunkLocks.of(chunk);
        // ChunkLocks.of is called without a null check, so every chunk passed here must carry
        // locks through Holder.
        if (!locks.isEmpty()) {
            IntrusionNetwork.sendTo(player, new ChunkLocksPacket(chunk.method_12004(), locks.all()));
        }
    }
}
