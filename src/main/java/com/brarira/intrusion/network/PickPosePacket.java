/*
 * Carries an entity's identifier and its lock-picking pose kind; decode must read the fields in
 * the same order encode writes them.
 */
package com.brarira.intrusion.network;

import net.minecraft.class_2540;

/** Which lock-picking pose an entity takes. */
public record PickPosePacket(int entityId, Kind kind) implements IntrusionMessage {

    /**
     * NONE stops the pose; DOOR and CHEST pick at a door or a chest.
     */
    public enum Kind { NONE, DOOR, CHEST }

    @Override
    public void encode(class_2540 buf) {
        buf.method_10804(entityId);
        buf.method_10817(kind);
    }

    public static PickPosePacket decode(class_2540 buf) {
        return new PickPosePacket(buf.method_10816(), buf.method_10818(Kind.class));
    }
}
