// Stand-in for Minecraft 1.21.1 net.minecraft.client.util.SkinTextures (intermediary class_8685): the skin texture id.
package net.minecraft;

public record class_8685(class_2960 comp_1626) {
}
