/*
 * Clientbound start of a lockpicking session. Encode writes the session id, position, material
 * enum, break time as a float, pick count and infinite-picks flag. Decode reads them in exactly
 * that order, so a field can only be added by changing both methods together.
 */
package com.brarira.intrusion.network;

import com.brarira.intrusion.lock.LockMaterial;

import net.minecraft.class_2338;
import net.minecraft.class_2540;

/**
 * Opens a client's lockpicking session on the lock at {@code pos}.
 */
public record OpenLockpickPacket(
    int session,
    class_2338 pos,
    LockMaterial material,
    float breakSeconds,
    int picks,
    boolean infinitePicks
) implements IntrusionMessage {

    @Override
    public void encode(class_2540 buf) {
        buf.method_10804(session);
        buf.method_10807(pos);
        buf.method_10817(material);
        buf.method_52941(breakSeconds);
        buf.method_10804(picks);
        buf.method_52964(infinitePicks);
    }

    public static OpenLockpickPacket decode(class_2540 buf) {
        return new OpenLockpickPacket(
            buf.method_10816(),
            buf.method_10811(),
            buf.method_10818(LockMaterial.class),
            buf.readFloat(),
            buf.method_10816(),
            buf.readBoolean()
        );
    }
}
