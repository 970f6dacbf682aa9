/*
 * Holds the locks of one chunk in a map keyed by position, reached from the chunk through the
 * Holder cast in of(). Callers put, read and remove entries while the chunk is live. save() turns
 * the map and the pending-generation flag into a tag, and load() replaces the whole map from such
 * a tag.
 */
package com.brarira.intrusion.lock;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2818;

/**
 * All the locks in one chunk, kept on the chunk itself.
 *
 * save() writes a bare list of locks, or a compound wrapping that list when
 * the pending generation flag is set; load() accepts either form.
 */
public final class ChunkLocks {
    public static final String SAVE_KEY = "intrusion:locks";
    public static final String LEGACY_FORGE_KEY = "intrusion:door_locks";

    /** The chunk itself carries its locks through {@link Holder}. */
    public static ChunkLocks of(class_2818 chunk) {
        // Every chunk passed here must implement Holder; any other chunk makes this cast throw
        // ClassCastException.
        return ((Holder) chunk).intrusion$locks();
    }

    public interface Holder {
        ChunkLocks intrusion$locks();
    }

    /**
     * One lock per position; putting at a position that already has one replaces it.
     */
    private final Map<class_2338, DoorLock> locks = new HashMap<>();
    private boolean pendingGeneration;

    @Nullable
    public DoorLock get(class_2338 pos) {
        return locks.get(pos);
    }

    public void put(class_2338 pos, DoorLock lock) {
        // Keys are stored as an immutable copy of the given position, while get and remove look up with
        // the position exactly as given.
        locks.put(pos.method_10062(), lock);
    }

    @Nullable
    public DoorLock remove(class_2338 pos) {
        return locks.remove(pos);
    }

    public Map<class_2338, DoorLock> all() {
        // A read-only view, so later puts and removes show through it, but callers cannot change
        // the map.
        return Collections.unmodifiableMap(locks);
    }

    public boolean isEmpty() {
        return locks.isEmpty();
    }

    /** Whether this chunk is flagged for later lock generation. The flag is
     *  only written to the save while it is set. */
    public boolean pendingGeneration() {
        return pendingGeneration;
    }

    public void setPendingGeneration(boolean pending) {
        this.pendingGeneration = pending;
    }

    public class_2520 save() {
        class_2499 list = new class_2499();
        locks.forEach((pos, lock) -> {
            class_2487 entryTag = lock.save();
            entryTag.method_10544("Pos", pos.method_10063());
            list.add(entryTag);
        });
        if (!this.pendingGeneration) {
            // Without the flag, keep the bare list.
            return list;
        }
        // The wrapper is only used while the flag is set.
        class_2487 tag = new class_2487();
        tag.method_10566("Locks", list);
        tag.method_10556("PendingGeneration", true);
        return tag;
    }

    public void load(class_2520 nbt) {
        // The map is always emptied first, so a tag of any other kind leaves the chunk with no
        // locks and its flag as it was.
        locks.clear();
        class_2499 list;
        if (nbt instanceof class_2487 tag) {
            this.pendingGeneration = tag.method_10577("PendingGeneration");
            list = tag.method_10554("Locks", 10);
        } else if (nbt instanceof class_2499 plain) {
            // A bare list means the flag was not set.
            this.pendingGeneration = false;
            list = plain;
        } else {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            class_2487 entryTag = list.method_10602(i);
            DoorLock lock = DoorLock.load(entryTag);
            // Entries whose material id is unknown, or that lack a Pos of the required tag type,
            // are skipped rather than failing the whole load.
            if (lock != null && entryTag.method_10573("Pos", 4)) {
                // Pos comes back from the packed long that save wrote for the position.
                locks.put(class_2338.method_10092(entryTag.method_10537("Pos")), lock);
            }
        }
    }
}
