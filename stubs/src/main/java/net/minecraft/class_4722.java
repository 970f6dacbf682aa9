// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.TexturedRenderLayers (intermediary class_4722): the block atlas cutout layer.
package net.minecraft;

public final class class_4722 {

    private static final class_1921 ENTITY_CUTOUT = new class_1921();

    public static class_1921 method_24074() {
        return ENTITY_CUTOUT;
    }
}
