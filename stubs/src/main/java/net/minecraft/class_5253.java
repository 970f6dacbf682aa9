// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.ColorHelper (intermediary class_5253) and its Argb (class_5254): packed colours.
package net.minecraft;

public class class_5253 {
    /** ColorHelper.Argb: 0xAARRGGBB colours. */
    public static class class_5254 {
        /** fromFloats: channels from 0 to 1. */
        public static int method_59554(float alpha, float red, float green, float blue) {
            return channel(alpha) << 24 | channel(red) << 16 | channel(green) << 8 | channel(blue);
        }

        private static int channel(float value) {
            return (int) Math.floor(value * 255.0F) & 0xFF;
        }
    }
}
