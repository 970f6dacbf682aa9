/*
 * Clientbound kick-smoke message. Encode writes the impact point as three doubles, the face as an
 * enum, the block state as its numeric state id, and the puff count as a varint. Decode reads the
 * same fields in the same order, resolving the state id back through the block state registry.
 */
package com.brarira.intrusion.network;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2680;

/**
 * The smoke rolling off one kick impact. It carries the struck face and the
 * block state rather than a ready particle, so the client can pick the look
 * of the hit material itself.
 */
public record KickSmokePacket(class_243 at, class_2350 face, class_2680 state, int puffs)
    implements IntrusionMessage {

    @Override
    public void encode(class_2540 buf) {
        buf.method_52940(at.field_1352);
        buf.method_52940(at.field_1351);
        buf.method_52940(at.field_1350);
        buf.method_10817(face);
        buf.method_10804(class_2248.method_9507(state));
        buf.method_10804(puffs);
    }

    public static KickSmokePacket decode(class_2540 buf) {
        return new KickSmokePacket(
            new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble()),
            buf.method_10818(class_2350.class),
            class_2248.method_9531(buf.method_10816()),
            buf.method_10816()
        );
    }
}
