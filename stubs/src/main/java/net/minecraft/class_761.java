// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.WorldRenderer (intermediary class_761): walks the world's entities and fires AFTER_ENTITIES; draws nothing.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_761 {

    /** Full sky and block light everywhere. */
    public static int method_23794(class_1922 world, class_2338 pos) {
        return 15 << 20 | 15 << 4;
    }

    /** Stub-only: one world pass; the camera's own entity (the local player, seen first person) is skipped. */
    public void render(class_310 client, class_4587 matrices, class_4184 camera, class_9779 tickCounter) {
        class_4604 frustum = new class_4604();
        float tickDelta = tickCounter.method_60637(false);
        class_4597.class_4598 buffers = class_4597.method_22991(null);
        for (class_1297 entity : client.field_1687.getEntities()) {
            if (entity != client.field_1724) {
                client.method_1561().render(entity, tickDelta, matrices, buffers, method_23794(null, null));
            }
        }
        buffers.method_22993();
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(
                WorldRenderContext.of(matrices, camera, frustum, tickCounter));
    }
}
