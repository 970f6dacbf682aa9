/*
 * Carries the client's held tension input (session, attempt, press state and pick position) to the
 * server, where handle passes the whole packet to the picking sessions.
 */
package com.brarira.intrusion.network;

import com.brarira.intrusion.pick.PickSessions;

import net.minecraft.class_2540;
import net.minecraft.class_3222;

/** The client's held pick-tension input. */
public record PickTensionPacket(int session, int attempt, boolean pressed, float pick) implements IntrusionMessage {

    @Override
    public void encode(class_2540 buf) {
        buf.method_10804(session);
        buf.method_10804(attempt);
        buf.method_52964(pressed);
        buf.method_52941(pick);
    }

    public static PickTensionPacket decode(class_2540 buf) {
        // The four reads must stay in the exact order and types encode writes: session, attempt,
        // pressed, pick.
        return new PickTensionPacket(buf.method_10816(), buf.method_10816(), buf.readBoolean(), buf.readFloat());
    }

    public void handle(class_3222 player) {
        // Session and attempt travel with the input, so the sessions code receives them alongside
        // the press state and pick value.
        PickSessions.onTension(player, this);
    }
}
