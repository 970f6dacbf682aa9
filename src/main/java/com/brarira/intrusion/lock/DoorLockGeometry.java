/*
 * Computes where a door's lock plate sits inside its block from the lower half's facing, open and
 * hinge properties alone, with no world access.
 */
package com.brarira.intrusion.lock;

import net.minecraft.class_2323;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2750;

/**
 * Where a lock sits on a door, derived from the door's own blockstate.
 */
public final class DoorLockGeometry {
    /** A door is a plate three sixteenths of a block thick. */
    private static final double DOOR_THICKNESS = 3 / 16.0;
    /** How far the lock sits in from the door's edge. */
    private static final double HANDLE_INSET = 3.5 / 16.0;

    private DoorLockGeometry() {}

    public record Placement(double x, double z, boolean faceAlongX) {}

    /**
     * Where the lock plate sits in the door's block, and whether it faces
     * along the X axis. Across the door it is centred in the door's thickness;
     * along the door it is inset from the edge opposite the hinge edge.
     */
    public static Placement of(class_2680 lowerHalf) {
        class_2350 facing = lowerHalf.method_11654(class_2323.field_10938);
        boolean open = lowerHalf.method_11654(class_2323.field_10945);
        // hinged is facing turned counterclockwise or clockwise, chosen by the hinge property; open and
        // closed doors then swap which of hinged and the opposite of facing is the across
        // direction and which is the handle direction.
        class_2350 hinged = lowerHalf.method_11654(class_2323.field_10941) == class_2750.field_12588
                ? facing.method_10160() : facing.method_10170();
        class_2350 across = open ? hinged : facing.method_10153();
        class_2350 handle = open ? facing.method_10153() : hinged;

        double x = inset(across, DOOR_THICKNESS / 2);
        // Example: an across direction on the positive side gives x = 1 - 3/32 = 0.90625, and a
        // positive inset edge gives z = 1 - 3.5/16 = 0.78125; negative directions give 0.09375 and
        // 0.21875.
        double z = inset(handle.method_10153(), HANDLE_INSET);
        boolean faceAlongX = across.method_10166() == class_2350.class_2351.field_11048;
        // When across lies on the X axis the across offset is the first coordinate; otherwise the
        // two are swapped so it becomes the second.
        return faceAlongX ? new Placement(x, z, true) : new Placement(z, x, false);
    }

    private static double inset(class_2350 edge, double distance) {
        return edge.method_10171() == class_2350.class_2352.field_11056 ? 1 - distance : distance;
    }
}
