// Stand-in for Fabric API's WorldRenderContext: what a world render event sees of the frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4604;
import net.minecraft.class_9779;

public interface WorldRenderContext {
    class_4587 matrixStack();

    class_4184 camera();

    class_4604 frustum();

    class_9779 tickCounter();

    /** Stub only: a context over the given frame pieces. */
    static WorldRenderContext of(class_4587 matrixStack, class_4184 camera, class_4604 frustum, class_9779 tickCounter) {
        return new Frame(matrixStack, camera, frustum, tickCounter);
    }

    record Frame(class_4587 matrixStack, class_4184 camera, class_4604 frustum, class_9779 tickCounter)
            implements WorldRenderContext {
    }
}
