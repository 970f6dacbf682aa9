// Stand-in for Spooky Doors' sounds.SpookyDoorSounds: the creak of a door swing.
package net.blay09.mods.spookydoors.sounds;

import net.blay09.mods.spookydoors.core.SpookyDoor;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public final class SpookyDoorSounds {
    public static final class_3414 CREAK = class_3414.method_47908(class_2960.method_60655("spookydoors", "door_creak"));

    public static void playTransition(SpookyDoor door, @Nullable class_1297 entity, float from, float to) {
        if (door.level() instanceof class_3218 level) {
            level.method_8396(null, door.pos(), CREAK, class_3419.field_15245, 1.0f, to > from ? 1.0f : 0.8f);
        }
    }
}
