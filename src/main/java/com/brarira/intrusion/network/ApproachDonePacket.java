/*
 * Serverbound message carrying only a block position. Once IntrusionNetwork.onServer decodes it,
 * it is handled on the server thread by passing the sending player and the position to
 * PickApproach.arrived.
 */
package com.brarira.intrusion.network;

import com.brarira.intrusion.pick.PickApproach;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

/** Sent by the client once it has arrived at the lock it was approaching. */
public record ApproachDonePacket(class_2338 lockPos) implements IntrusionMessage {

    @Override
    public void encode(class_2540 buf) {
        buf.method_10807(lockPos);
    }

    public static ApproachDonePacket decode(class_2540 buf) {
        return new ApproachDonePacket(buf.method_10811());
    }

    public void handle(class_3222 player) {
        PickApproach.arrived(player, lockPos);
    }
}
