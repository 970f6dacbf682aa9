// Stand-in for Minecraft 1.21.1 net.minecraft.client.world.ClientWorld (intermediary class_638): the client's world: the chunks and other players the server sent; its particles and sounds go to the client.
package net.minecraft;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;

public class class_638 extends class_1937 {

    private static final class_238 EVERYWHERE = new class_238(-3.0E7, -2048, -3.0E7, 3.0E7, 2048, 3.0E7);

    private final class_310 client;

    public class_638(class_310 client) {
        super(true);
        this.client = client;
    }

    /** A chunk the server hasn't sent reads as air. */
    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2818 chunk = loaded(pos);
        return chunk == null ? class_2246.field_10124.method_9564() : chunk.method_8320(pos);
    }

    @Override
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        class_2818 chunk = loaded(pos);
        return chunk == null ? null : chunk.method_8321(pos);
    }

    @Nullable
    private class_2818 loaded(class_2338 pos) {
        return method_8398().method_21730(class_4076.method_18675(pos.method_10263()),
                class_4076.method_18675(pos.method_10260()));
    }

    /**
     * Stub-only (chunk data and unload packets): holds the server's chunks within its view distance
     * of the player; a chunk coming into view loads (CHUNK_LOAD), one left behind unloads
     * (CHUNK_UNLOAD). A loaded chunk is the server's own chunk object, so block changes show at once.
     */
    public void followChunks(class_3218 server, class_1297 player) {
        Map<Long, class_2818> chunks = method_8398().chunks;
        Set<Long> inView = class_3898.inView(player);
        for (long key : inView) {
            if (!chunks.containsKey(key)) {
                class_2818 chunk = server.method_8497(class_1923.method_8325(key), class_1923.method_8332(key));
                chunks.put(key, chunk);
                ClientChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(this, chunk);
            }
        }
        for (Long key : List.copyOf(chunks.keySet())) {
            if (!inView.contains(key)) {
                ClientChunkEvents.CHUNK_UNLOAD.invoker().onChunkUnload(this, chunks.remove(key));
            }
        }
    }

    /**
     * Stub-only (entity spawn, move and remove packets): every other player of the server's world
     * has a copy here with its id, place and look.
     */
    public void followPlayers(List<class_3222> players, class_1297 self) {
        Set<Integer> present = new HashSet<>();
        for (class_3222 player : players) {
            if (player.method_5628() == self.method_5628()) {
                continue;
            }
            present.add(player.method_5628());
            class_1297 copy = method_8469(player.method_5628());
            if (copy == null) {
                copy = new class_745(this, player.method_7334());
                copy.method_5838(player.method_5628());
                method_8649(copy);
            }
            copy.method_5808(player.method_23317(), player.method_23318(), player.method_23321(),
                    player.method_36454(), player.method_36455());
        }
        for (class_1297 entity : getEntities()) {
            if (entity instanceof class_745 && !present.contains(entity.method_5628())) {
                removeEntity(entity);
            }
        }
    }

    /** Stub-only: the entities in this world. */
    public List<class_1297> getEntities() {
        return method_8390(class_1297.class, EVERYWHERE, entity -> true);
    }

    /** Stub-only: one tick of every entity (the local player moves by its input in it). */
    public void tickEntities() {
        time++;
        for (class_1297 entity : getEntities()) {
            entity.method_5773();
        }
    }

    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY,
            double velocityZ) {
        client.particleManager.addParticle(parameters, this, x, y, z, velocityX, velocityY, velocityZ);
    }

    @Override
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume,
            float pitch, boolean useDistance) {
        client.method_1483().method_4873(new class_1109(sound, pitch, volume));
    }
}
