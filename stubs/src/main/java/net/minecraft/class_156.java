// Stand-in for Minecraft 1.21.1 net.minecraft.util.Util (intermediary class_156): the timer the code reads.
package net.minecraft;

public final class class_156 {
    /** getMeasuringTimeNano */
    public static long method_648() {
        return System.nanoTime();
    }
}
