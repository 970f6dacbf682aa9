// Stand-in for Spooky Doors' core.ServerSpookyDoor: the server's door swing, moved by operate.
package net.blay09.mods.spookydoors.core;

import net.blay09.mods.spookydoors.api.SpookyDoorsAPI;
import net.blay09.mods.spookydoors.sounds.SpookyDoorSounds;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

public class ServerSpookyDoor implements SpookyDoor {
    private final class_3218 level;
    private final class_2338 pos;
    private float percentOpen;

    public ServerSpookyDoor(class_3218 level, class_2338 pos) {
        this.level = level;
        this.pos = pos;
    }

    @Override
    public class_3218 level() {
        return level;
    }

    @Override
    public class_2338 pos() {
        return pos;
    }

    @Override
    public float percentOpen() {
        return percentOpen;
    }

    /** Swings the door from {@code from} to {@code to}, pushed by {@code entity}, and tells the clients. */
    public void operate(@Nullable class_1297 entity, float from, float to) {
        percentOpen = to;
        SpookyDoorSounds.playTransition(this, entity, from, to);
        syncToClients();
    }

    /** Sends this door's swing to the clients' copies of it. */
    public void syncToClients() {
        SpookyDoorsAPI.syncClients(pos, percentOpen);
    }
}
