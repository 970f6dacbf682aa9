// Stand-in for Minecraft 1.21.1 net.minecraft.server.network.ServerPlayNetworkHandler (intermediary class_3244): a player's connection.
package net.minecraft;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    /** player */
    public final class_3222 field_14140;
    /** Stub only: where sent packets go (the stand-in client's side of the connection); null drops them. */
    @Nullable
    public Consumer<class_2596<?>> connection;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.field_14140 = player;
    }

    /** sendPacket */
    public void method_14364(class_2596<?> packet) {
        Consumer<class_2596<?>> to = connection;
        if (to != null) {
            to.accept(packet);
        }
    }
}
