/*
 * Clientbound reply holding the session id and attempt number as varints and the allowed turn as a
 * float; decode reads them back in that order.
 */
package com.brarira.intrusion.network;

import net.minecraft.class_2540;

/**
 * The server's answer to one tension report: how far the lock may turn.
 */
public record PickFeedbackPacket(int session, int attempt, float maxTurn) implements IntrusionMessage {

    @Override
    public void encode(class_2540 buf) {
        buf.method_10804(session);
        buf.method_10804(attempt);
        buf.method_52941(maxTurn);
    }

    public static PickFeedbackPacket decode(class_2540 buf) {
        return new PickFeedbackPacket(buf.method_10816(), buf.method_10816(), buf.readFloat());
    }
}
