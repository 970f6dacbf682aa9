// Stand-in for Spooky Doors' core.ClientSpookyDoor: the client's copy of a door swing.
package net.blay09.mods.spookydoors.core;

import java.lang.ref.WeakReference;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

public class ClientSpookyDoor implements SpookyDoor {
    private final WeakReference<class_1937> level;
    private final class_2338 basePos;
    private float percentOpen;

    public ClientSpookyDoor(class_1937 level, class_2338 basePos) {
        this.level = new WeakReference<>(level);
        this.basePos = basePos;
    }

    @Override
    public class_1937 level() {
        return level.get();
    }

    @Override
    public class_2338 pos() {
        return basePos;
    }

    @Override
    public float percentOpen() {
        return percentOpen;
    }

    /** The client's own move of the door, e.g. from the player's use input. */
    public void percentOpen(float percentOpen) {
        this.percentOpen = percentOpen;
    }

    /** The server's word on the swing, taken as it is. */
    public void sync(float percentOpen) {
        this.percentOpen = percentOpen;
    }
}
