// Stand-in for Spooky Doors' api.SpookyDoorsAPI: reads and moves door swings; keeps each level's doors.
package net.blay09.mods.spookydoors.api;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.blay09.mods.spookydoors.core.ClientSpookyDoor;
import net.blay09.mods.spookydoors.core.ServerSpookyDoor;
import net.blay09.mods.spookydoors.core.SpookyDoor;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class SpookyDoorsAPI {
    private static final Map<class_1937, Map<class_2338, SpookyDoor>> DOORS = new WeakHashMap<>();

    /** How far the door at the lower position is open; 0 for a door never swung. */
    public static synchronized float getPercentOpen(class_1937 level, class_2338 pos) {
        SpookyDoor door = DOORS.getOrDefault(level, Map.of()).get(pos);
        return door == null ? 0f : door.percentOpen();
    }

    /** Swings the door at the lower position to {@code percentOpen}. */
    public static void operateDoor(class_1937 level, class_2338 pos, float percentOpen) {
        SpookyDoor door = door(level, pos);
        if (door instanceof ServerSpookyDoor server) {
            server.operate(null, server.percentOpen(), percentOpen);
        } else {
            ((ClientSpookyDoor) door).percentOpen(percentOpen);
        }
    }

    /** Stub only: the door at a lower position, a server door in a server level, made on first use. */
    public static synchronized SpookyDoor door(class_1937 level, class_2338 pos) {
        return DOORS.computeIfAbsent(level, key -> new HashMap<>()).computeIfAbsent(pos.method_10062(),
                key -> level instanceof class_3218 server ? new ServerSpookyDoor(server, key) : new ClientSpookyDoor(level, key));
    }

    /** Stub only: the server's swing of a door, given to the client copies of it. */
    public static synchronized void syncClients(class_2338 pos, float percentOpen) {
        for (Map<class_2338, SpookyDoor> doors : DOORS.values()) {
            if (doors.get(pos) instanceof ClientSpookyDoor client) client.sync(percentOpen);
        }
    }
}
