/*
 * Clientbound start of a walk to a lock. Encode writes the lock position, the stand point and the
 * look point as three doubles each, then the crouch flag. Decode reads them in exactly that order;
 * LockApproach.start takes the fields as they come.
 */
package com.brarira.intrusion.network;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2540;

/**
 * Tells the client where to stand and face, and whether to crouch, to pick the lock at
 * {@code lockPos}.
 */
public record ApproachLockPacket(class_2338 lockPos, class_243 stand, class_243 look, boolean crouch)
    implements IntrusionMessage {

    @Override
    public void encode(class_2540 buf) {
        buf.method_10807(lockPos);
        buf.method_52940(stand.field_1352);
        buf.method_52940(stand.field_1351);
        buf.method_52940(stand.field_1350);
        buf.method_52940(look.field_1352);
        buf.method_52940(look.field_1351);
        buf.method_52940(look.field_1350);
        buf.method_52964(crouch);
    }

    public static ApproachLockPacket decode(class_2540 buf) {
        return new ApproachLockPacket(
            buf.method_10811(),
            new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble()),
            new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble()),
            buf.readBoolean()
        );
    }
}
