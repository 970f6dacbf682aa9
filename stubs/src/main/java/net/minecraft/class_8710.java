// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.CustomPayload (intermediary class_8710) and its Id (class_9154).
package net.minecraft;

/** A modded payload riding a custom payload packet. */
public interface class_8710 {
    /** getId */
    class_9154<? extends class_8710> method_56479();

    /** CustomPayload.Id: the channel a payload type travels on. */
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
