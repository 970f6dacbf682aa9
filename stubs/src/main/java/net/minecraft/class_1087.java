// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.model.BakedModel (intermediary class_1087): a model with no quads.
package net.minecraft;

public interface class_1087 {
}
