// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.block.BlockRenderManager (intermediary class_776): the model renderer and block models.
package net.minecraft;

public class class_776 {

    private final class_778 modelRenderer = new class_778();
    private final class_773 models = new class_773();

    public class_778 method_3350() {
        return modelRenderer;
    }

    public class_773 method_3351() {
        return models;
    }
}
