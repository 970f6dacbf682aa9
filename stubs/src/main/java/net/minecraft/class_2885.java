// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.c2s.play.PlayerInteractBlockC2SPacket (intermediary class_2885): plain data.
package net.minecraft;

/** Client to server: the player used the block it looks at. */
public record class_2885(class_1268 hand, class_3965 hit) implements class_2596<Object> {
}
