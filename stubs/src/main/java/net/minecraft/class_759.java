// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.item.HeldItemRenderer (intermediary class_759): walks the first-person hands; draws nothing, keeps which stacks it was given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_759 {

    /** Stub-only: the stacks drawn by the last first-person hands pass, in order. */
    public final List<class_1799> drawn = new ArrayList<>();

    public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded,
            class_4587 matrices, class_4597 vertexConsumers, int light) {
        drawn.add(stack);
    }

    /** Both hands in first person, then the buffers are flushed. */
    public void method_22976(float tickDelta, class_4587 matrices, class_4597.class_4598 vertexConsumers,
            class_746 player, int light) {
        drawn.clear();
        float pitch = player.method_5695(tickDelta);
        method_3228(player, tickDelta, pitch, class_1268.field_5808, 0.0F, player.method_6047(), 0.0F,
                matrices, vertexConsumers, light);
        method_3228(player, tickDelta, pitch, class_1268.field_5810, 0.0F, player.method_6079(), 0.0F,
                matrices, vertexConsumers, light);
        vertexConsumers.method_22993();
    }

    private void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress,
            class_1799 item, float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (item.method_7960()) {
            return;
        }
        matrices.method_22903();
        method_3233(player, item, class_811.field_4322, false, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
