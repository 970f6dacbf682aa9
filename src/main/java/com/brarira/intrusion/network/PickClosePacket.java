/*
 * Serverbound notice carrying the session id, written as a varint. Its handler closes that session
 * for the sending player with the LEFT event, and it runs on the server thread.
 */
package com.brarira.intrusion.network;

import com.brarira.intrusion.pick.PickEvent;
import com.brarira.intrusion.pick.PickSessions;

import net.minecraft.class_2540;
import net.minecraft.class_3222;

/** The client left the lockpicking session; the server closes it. */
public record PickClosePacket(int session) implements IntrusionMessage {

    @Override
    public void encode(class_2540 buf) {
        buf.method_10804(session);
    }

    public static PickClosePacket decode(class_2540 buf) {
        return new PickClosePacket(buf.method_10816());
    }

    public void handle(class_3222 player) {
        PickSessions.close(player, session, PickEvent.LEFT);
    }
}
