// Stand-in for Minecraft 1.21.1 net.minecraft.server.world.ServerChunkLoadingManager (intermediary class_3898): which players watch which chunks.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_3898 {
    /** Stub only: a player watches the chunks this many chunks around its own. */
    public static final int VIEW_DISTANCE = 4;

    private final class_3218 world;
    private final Map<class_3222, Set<Long>> watched = new LinkedHashMap<>();

    public class_3898(class_3218 world) {
        this.world = world;
    }

    /** getPlayersWatchingChunk: every player with the chunk in view (the edge flag is not told apart). */
    public List<class_3222> method_17210(class_1923 pos, boolean onlyOnWatchDistanceEdge) {
        long key = pos.method_8324();
        List<class_3222> players = new ArrayList<>();
        watched.forEach((player, chunks) -> {
            if (chunks.contains(key)) {
                players.add(player);
            }
        });
        return players;
    }

    /** Stub only: follows the world's players, dropping those gone. */
    public void updatePlayers(List<class_3222> players) {
        watched.keySet().removeIf(player -> !players.contains(player));
        for (class_3222 player : players) {
            updatePlayer(player);
        }
    }

    /** Stub only: the chunks that came into the player's view are loaded and sent to it. */
    public void updatePlayer(class_3222 player) {
        Set<Long> before = watched.getOrDefault(player, Set.of());
        Set<Long> now = inView(player);
        watched.put(player, now);
        for (long key : now) {
            if (!before.contains(key)) {
                class_8608.method_52388(player.field_13987, world,
                        world.method_8497(class_1923.method_8325(key), class_1923.method_8332(key)));
            }
        }
    }

    /** Stub only: the packed positions of the chunks within VIEW_DISTANCE of the entity's, row by row. */
    public static Set<Long> inView(class_1297 entity) {
        int centerX = class_4076.method_18675((int) Math.floor(entity.method_23317()));
        int centerZ = class_4076.method_18675((int) Math.floor(entity.method_23321()));
        Set<Long> view = new LinkedHashSet<>();
        for (int x = centerX - VIEW_DISTANCE; x <= centerX + VIEW_DISTANCE; x++) {
            for (int z = centerZ - VIEW_DISTANCE; z <= centerZ + VIEW_DISTANCE; z++) {
                view.add(class_1923.method_8331(x, z));
            }
        }
        return view;
    }

    /** Stub only: the player watches nothing any more. */
    public void removePlayer(class_3222 player) {
        watched.remove(player);
    }
}
