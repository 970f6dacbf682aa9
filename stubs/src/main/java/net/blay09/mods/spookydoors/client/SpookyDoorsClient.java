// Stand-in for Spooky Doors' client.SpookyDoorsClient: the use input that swings the door under the crosshair.
package net.blay09.mods.spookydoors.client;

import net.blay09.mods.spookydoors.api.SpookyDoorsAPI;
import net.blay09.mods.spookydoors.core.ClientSpookyDoor;
import net.blay09.mods.spookydoors.util.SpookyDoorUtils;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_310;
import net.minecraft.class_3965;

public final class SpookyDoorsClient {
    /** Handles a use input (action 1): swings the aimed-at door open or shut. True when handled. */
    public static boolean handleUseInput(int action) {
        class_310 mc = class_310.method_1551();
        if (action != 1 || mc.field_1687 == null || !(mc.field_1765 instanceof class_3965 hit)
                || hit.method_17783() != class_239.class_240.field_1332) return false;
        class_2338 pos = hit.method_17777();
        class_2680 state = mc.field_1687.method_8320(pos);
        if (!SpookyDoorUtils.isSupportedDoor(state)) return false;
        // A door's swing is kept at its lower half.
        if (state.method_11654(class_2323.field_10946) == class_2756.field_12609) pos = pos.method_10074();
        ClientSpookyDoor door = (ClientSpookyDoor) SpookyDoorsAPI.door(mc.field_1687, pos);
        door.percentOpen(door.percentOpen() > 0f ? 0f : 1f);
        return true;
    }
}
