// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.item.ItemRenderer (intermediary class_918): draws nothing.
package net.minecraft;

public class class_918 {

    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
            class_4597 vertexConsumers, int light, int overlay, class_1087 model) {
    }

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
            class_4597 vertexConsumers, class_1937 world, int seed) {
    }
}
