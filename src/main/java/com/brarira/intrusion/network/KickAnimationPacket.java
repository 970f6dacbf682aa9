/*
 * Clientbound message holding only the kicking entity's network id, which is written and read as a
 * single varint.
 */
package com.brarira.intrusion.network;

import net.minecraft.class_2540;

/**
 * Tells clients to play the kick animation for an entity.
 */
public record KickAnimationPacket(int entityId) implements IntrusionMessage {

    @Override
    public void encode(class_2540 buf) {
        buf.method_10804(entityId);
    }

    public static KickAnimationPacket decode(class_2540 buf) {
        return new KickAnimationPacket(buf.method_10816());
    }
}
