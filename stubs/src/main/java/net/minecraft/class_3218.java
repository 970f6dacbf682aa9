// Stand-in for Minecraft 1.21.1 net.minecraft.server.world.ServerWorld (intermediary class_3218): the server's flat overworld.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_3215 chunkManager;
    private final class_4153 poiStorage = new class_4153();
    private final class_5138 structureAccessor = new class_5138();
    private final Set<Long> forced = new HashSet<>();

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
        this.chunkManager = new class_3215(this);
    }

    /** getChunkManager */
    public class_3215 method_14178() {
        return chunkManager;
    }

    @Override
    public class_3215 method_8398() {
        return chunkManager;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_1863 method_8433() {
        return server.recipeManager();
    }

    /** getStructureAccessor: the flat world has no structures. */
    public class_5138 method_27056() {
        return structureAccessor;
    }

    /** Stub only: the world's point of interest storage (empty). */
    public class_4153 poiStorage() {
        return poiStorage;
    }

    /** setChunkForced: a forced chunk is loaded (no chunk is ever unloaded here); true when the flag changed. */
    public boolean method_17988(int x, int z, boolean forced) {
        if (forced) {
            method_8497(x, z);
        }
        long key = class_1923.method_8331(x, z);
        return forced ? this.forced.add(key) : this.forced.remove(key);
    }

    /** spawnParticles: dropped; no player is sent any. */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double deltaX,
                            double deltaY, double deltaZ, double speed) {
        return 0;
    }

    /** Stub only: one tick: the time moves on and players get the chunks that came into view. */
    public void tick() {
        time++;
        List<class_3222> players = new ArrayList<>();
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_51469() == this) {
                players.add(player);
            }
        }
        chunkManager.field_17254.updatePlayers(players);
    }
}
