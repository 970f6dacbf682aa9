// Stand-in for Minecraft 1.21.1 net.minecraft.server.network.ChunkDataSender (intermediary class_8608): the point where a chunk goes to a player.
package net.minecraft;

public final class class_8608 {
    /** sendChunkData: the stand-in has no chunk packet, so the blocks travel no further. */
    public static void method_52388(class_3244 handler, class_3218 world, class_2818 chunk) {
    }
}
