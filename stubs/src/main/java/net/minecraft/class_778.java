// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.block.BlockModelRenderer (intermediary class_778): draws nothing.
package net.minecraft;

public class class_778 {

    public void method_3367(class_4587.class_4665 entry, class_4588 vertices, class_2680 state, class_1087 model,
            float red, float green, float blue, int light, int overlay) {
    }
}
