// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.GlobalPos (intermediary class_4208): plain data.
package net.minecraft;

/** A block position in a named dimension. Components: comp_2207 dimension, comp_2208 pos. */
public record class_4208(class_5321<class_1937> comp_2207, class_2338 comp_2208) {

    /** create */
    public static class_4208 method_19443(class_5321<class_1937> dimension, class_2338 pos) {
        return new class_4208(dimension, pos);
    }
}
