// Stand-in for Minecraft 1.21.1 net.minecraft.client.texture.NativeImage (intermediary class_1011): a blank ABGR image in memory (no texture is loaded).
package net.minecraft;

public class class_1011 {

    private final int width;
    private final int height;
    private final int[] pixels;

    public class_1011(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int method_4307() {
        return width;
    }

    public int method_4323() {
        return height;
    }

    public int method_4315(int x, int y) {
        return pixels[y * width + x];
    }
}
