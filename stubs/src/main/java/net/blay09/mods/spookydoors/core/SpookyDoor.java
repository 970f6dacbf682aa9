// Stand-in for Spooky Doors' core.SpookyDoor: one door's swing, by its level and lower position.
package net.blay09.mods.spookydoors.core;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

public interface SpookyDoor {
    class_1937 level();

    class_2338 pos();

    /** How far the door is open, 0 shut to 1 fully open. */
    float percentOpen();
}
