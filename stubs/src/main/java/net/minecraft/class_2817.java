// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.c2s.common.CustomPayloadC2SPacket (intermediary class_2817): plain data.
package net.minecraft;

/** Client to server: one custom payload. */
public record class_2817(class_8710 payload) implements class_2596<Object> {
}
