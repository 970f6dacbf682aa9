// Stand-in for Minecraft 1.21.1 net.minecraft.text.Style (intermediary class_2583): nothing draws text here, so no style data is kept.
package net.minecraft;

public final class class_2583 {
    private class_2583() {
    }

    /** withColor: an RGB colour. */
    public class_2583 method_36139(int rgb) {
        return new class_2583();
    }
}
