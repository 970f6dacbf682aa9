// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.block.BlockModelRenderer (intermediary class_778): draws nothing, keeps which models it was given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_778 {

    /** Stub-only: the models drawn in the current frame, in order (the frame starts it empty). */
    public final List<class_1087> drawn = new ArrayList<>();

    public void method_3367(class_4587.class_4665 entry, class_4588 vertices, class_2680 state, class_1087 model,
            float red, float green, float blue, int light, int overlay) {
        drawn.add(model);
    }
}
