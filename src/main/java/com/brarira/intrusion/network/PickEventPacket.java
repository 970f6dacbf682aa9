/*
 * Clientbound lockpicking event tagged with its session id. It is written as a varint session, an
 * enum event and a varint pick count, and decoded in the same order.
 */
package com.brarira.intrusion.network;

import com.brarira.intrusion.pick.PickEvent;

import net.minecraft.class_2540;

/**
 * An event in a lockpicking session, with the player's pick count.
 */
public record PickEventPacket(int session, PickEvent event, int picks) implements IntrusionMessage {

    @Override
    public void encode(class_2540 buf) {
        buf.method_10804(session);
        buf.method_10817(event);
        buf.method_10804(picks);
    }

    public static PickEventPacket decode(class_2540 buf) {
        return new PickEventPacket(buf.method_10816(), buf.method_10818(PickEvent.class), buf.method_10816());
    }
}
