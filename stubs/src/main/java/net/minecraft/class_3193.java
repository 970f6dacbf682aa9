// Stand-in for Minecraft 1.21.1 net.minecraft.server.world.ChunkHolder (intermediary class_3193): only its watcher lookup interface.
package net.minecraft;

import java.util.List;

public final class class_3193 {
    private class_3193() {
    }

    /** PlayersWatchingChunkProvider */
    public interface class_3897 {
        /** getPlayersWatchingChunk */
        List<class_3222> method_17210(class_1923 pos, boolean onlyOnWatchDistanceEdge);
    }
}
