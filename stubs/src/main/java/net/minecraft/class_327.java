// Stand-in for Minecraft 1.21.1 net.minecraft.client.font.TextRenderer (intermediary class_327): measures text at 6 px a character.
package net.minecraft;

public class class_327 {

    public int method_27525(class_2561 text) {
        return width(text.method_10851());
    }

    /** Stub-only: the width of a string. */
    public int width(String text) {
        return text.length() * 6;
    }
}
