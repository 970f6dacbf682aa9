// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.Packet (intermediary class_2596): a marker; packets travel in memory.
package net.minecraft;

/** A packet; {@code T} is the listener side in the game, unused here. */
public interface class_2596<T> {
}
