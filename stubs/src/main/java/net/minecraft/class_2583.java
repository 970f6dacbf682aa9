// Stand-in for Minecraft 1.21.1 net.minecraft.text.Style (intermediary class_2583): plain data, colour only.
package net.minecraft;

import javax.annotation.Nullable;

public final class class_2583 {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null);

    @Nullable
    private final Integer color;

    private class_2583(@Nullable Integer color) {
        this.color = color;
    }

    /** withColor: an RGB colour. */
    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb & 0xFFFFFF);
    }

    /** Stub-only: the RGB colour, or null for the default. */
    @Nullable
    public Integer color() {
        return color;
    }
}
