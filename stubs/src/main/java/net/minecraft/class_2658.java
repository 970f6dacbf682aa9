// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.s2c.common.CustomPayloadS2CPacket (intermediary class_2658): plain data.
package net.minecraft;

/** Server to client: one custom payload. */
public record class_2658(class_8710 payload) implements class_2596<Object> {
}
