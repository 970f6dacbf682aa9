/*
 * Serverbound message with an empty body; the index byte alone identifies it. Its handler passes
 * the sending player to DoorKicks.request on the server thread.
 */
package com.brarira.intrusion.network;

import com.brarira.intrusion.kick.DoorKicks;

import net.minecraft.class_2540;
import net.minecraft.class_3222;

/**
 * The player asks the server to carry out a kick; {@link DoorKicks} handles it.
 */
public record KickPacket() implements IntrusionMessage {

    @Override
    public void encode(class_2540 buf) {}

    public static KickPacket decode(class_2540 buf) {
        return new KickPacket();
    }

    public void handle(class_3222 player) {
        DoorKicks.request(player);
    }
}
