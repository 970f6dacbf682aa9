/*
 * Describes one lock as an immutable record of material, locked state and optional key id, with
 * two encodings: an NBT compound for chunk saves and a byte layout for packets.
 */
package com.brarira.intrusion.lock;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.class_2487;
import net.minecraft.class_2540;

/**
 * A lock on a door or chest. A door's lock is stored on its lower half; which
 * chest half holds a chest's lock is resolved in DoorLocks.
 */
public record DoorLock(LockMaterial material, boolean locked, @Nullable UUID key) {
    /** A lock without a key. */
    public DoorLock(LockMaterial material, boolean locked) {
        this(material, locked, null);
    }

    public DoorLock withLocked(boolean locked) {
        // Material and key carry over unchanged; only the locked flag differs, in a new record.
        return new DoorLock(material, locked, key);
    }

    public boolean keyed() {
        return key != null;
    }

    public class_2487 save() {
        class_2487 tag = new class_2487();
        tag.method_10582("Material", material.id());
        tag.method_10556("Locked", locked);
        // An unkeyed lock writes no Key entry, and load turns that absence back into a null key.
        if (key != null) tag.method_25927("Key", key);
        return tag;
    }

    @Nullable
    public static DoorLock load(class_2487 tag) {
        LockMaterial material = LockMaterial.byId(tag.method_10558("Material"));
        // An unknown material id yields null, which ChunkLocks.load uses to drop the entry.
        if (material == null) return null;
        return new DoorLock(material, tag.method_10577("Locked"),
                tag.method_25928("Key") ? tag.method_25926("Key") : null);
    }

    public void write(class_2540 buf) {
        // read must consume the fields in this exact order: material, locked, key-present flag,
        // then the key only when that flag is true.
        buf.method_10817(material);
        buf.method_52964(locked);
        buf.method_52964(key != null);
        if (key != null) buf.method_10797(key);
    }

    public static DoorLock read(class_2540 buf) {
        LockMaterial material = buf.method_10818(LockMaterial.class);
        boolean locked = buf.readBoolean();
        return new DoorLock(material, locked, buf.readBoolean() ? buf.method_10790() : null);
    }
}
