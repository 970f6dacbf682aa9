// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.entity.EntityRenderDispatcher (intermediary class_898): players go to the player renderer.
package net.minecraft;

public class class_898 {

    private final class_759 heldItemRenderer = new class_759();
    private final class_1007 playerRenderer =
            new class_1007(new class_591<>(new class_5599().method_32072(class_5602.field_27577), false));

    public class_759 method_43336() {
        return heldItemRenderer;
    }

    /** getRenderer: the player renderer for players, else null. */
    public class_1007 method_3953(class_1297 entity) {
        return entity instanceof class_742 ? playerRenderer : null;
    }

    /** Stub-only: renders one entity; only players have a renderer. */
    public void render(class_1297 entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (entity instanceof class_742 player) {
            playerRenderer.method_4215(player, player.method_36454(), tickDelta, matrices, vertexConsumers, light);
        }
    }
}
