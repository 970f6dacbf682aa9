// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.RenderLayer (intermediary class_1921): a layer to draw in.
package net.minecraft;

public class class_1921 {

    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921();
    }
}
