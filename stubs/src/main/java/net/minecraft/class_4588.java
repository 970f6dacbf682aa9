// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.VertexConsumer (intermediary class_4588): takes no vertices; nothing is drawn.
package net.minecraft;

public interface class_4588 {
}
