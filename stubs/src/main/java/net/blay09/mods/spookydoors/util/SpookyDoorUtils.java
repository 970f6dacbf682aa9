// Stand-in for Spooky Doors' util.SpookyDoorUtils: which blocks swing as spooky doors.
package net.blay09.mods.spookydoors.util;

import net.minecraft.class_2323;
import net.minecraft.class_2680;

public final class SpookyDoorUtils {
    public static boolean isSupportedDoor(class_2680 state) {
        return state.method_26204() instanceof class_2323;
    }
}
