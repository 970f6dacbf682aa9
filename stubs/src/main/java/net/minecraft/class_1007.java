// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.entity.PlayerEntityRenderer (intermediary class_1007): poses the player model; draws nothing.
package net.minecraft;

public class class_1007 {

    private final class_591<class_742> model;

    public class_1007(class_591<class_742> model) {
        this.model = model;
    }

    /** getModel */
    public class_591<class_742> method_4038() {
        return model;
    }

    public void method_4215(class_742 player, float yaw, float tickDelta, class_4587 matrices,
            class_4597 vertexConsumers, int light) {
        // Limb swing and head yaw stay 0; the game's renderer computes both.
        matrices.method_22903();
        model.method_17087(player, 0.0F, 0.0F, player.field_6012 + tickDelta, 0.0F, player.method_5695(tickDelta));
        matrices.method_22909();
    }
}
