// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.item.ItemRenderer (intermediary class_918): draws nothing, keeps the models it was given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_918 {

    /** Stub-only: the models of the stacks drawn with an explicit model, in order. */
    public final List<class_1087> models = new ArrayList<>();

    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
            class_4597 vertexConsumers, int light, int overlay, class_1087 model) {
        models.add(model);
    }

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
            class_4597 vertexConsumers, class_1937 world, int seed) {
    }
}
