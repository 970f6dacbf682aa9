// Stand-in for Fabric API's ClientChunkEvents: a client world's chunk loaded or unloaded.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2818;
import net.minecraft.class_638;

public final class ClientChunkEvents {
    public static final Event<Load> CHUNK_LOAD = new Event<>(listeners -> (world, chunk) -> {
        for (Load listener : listeners) listener.onChunkLoad(world, chunk);
    });

    public static final Event<Unload> CHUNK_UNLOAD = new Event<>(listeners -> (world, chunk) -> {
        for (Unload listener : listeners) listener.onChunkUnload(world, chunk);
    });

    @FunctionalInterface
    public interface Load {
        void onChunkLoad(class_638 world, class_2818 chunk);
    }

    @FunctionalInterface
    public interface Unload {
        void onChunkUnload(class_638 world, class_2818 chunk);
    }
}
