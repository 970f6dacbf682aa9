// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.s2c.play.GameMessageS2CPacket (intermediary class_7439): plain data.
package net.minecraft;

/** Server to client: a message for the player, shown above the hotbar when {@code overlay}, else in chat. */
public record class_7439(class_2561 content, boolean overlay) implements class_2596<Object> {
}
