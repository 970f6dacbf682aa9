// Stand-in for Minecraft 1.21.1 net.minecraft.particle.ParticleTypes (intermediary class_2398): the vanilla particle types the code spawns.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public final class class_2398 {
    /** BLOCK */
    public static final class_2396<class_2388> field_11217 = register("block");
    /** ITEM */
    public static final class_2396<class_2392> field_11218 = register("item");

    /** Registers a type whose options have no codecs here (they never go to disk or over the wire). */
    private static <T extends class_2394> class_2396<T> register(String name) {
        class_2396<T> type = new class_2396<>(false) {
            @Override
            public MapCodec<T> method_29138() {
                return null;
            }

            @Override
            public class_9139<? super class_9129, T> method_56179() {
                return null;
            }
        };
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("minecraft", name), type);
    }
}
