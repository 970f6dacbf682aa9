/*
 * Clientbound change to a single position's lock: the position, then a presence flag, then the
 * lock body only when a lock is present.
 */
package com.brarira.intrusion.network;

import com.brarira.intrusion.lock.DoorLock;

import javax.annotation.Nullable;

import net.minecraft.class_2338;
import net.minecraft.class_2540;

/** One door's lock changed. {@code lock} null means the lock is gone. */
public record LockUpdatePacket(class_2338 pos, @Nullable DoorLock lock) implements IntrusionMessage {

    @Override
    public void encode(class_2540 buf) {
        buf.method_10807(pos);
        buf.method_52964(lock != null);
        if (lock != null) {
            lock.write(buf);
        }
    }

    public static LockUpdatePacket decode(class_2540 buf) {
        var pos = buf.method_10811();
        // A false flag means no lock bytes follow, so decode yields null without reading further.
        DoorLock lock = buf.readBoolean() ? DoorLock.read(buf) : null;
        return new LockUpdatePacket(pos, lock);
    }
}
