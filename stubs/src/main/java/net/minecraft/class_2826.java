// Stand-in for Minecraft 1.21.1 net.minecraft.world.chunk.ChunkSection (intermediary class_2826): 16x16x16 block states.
package net.minecraft;

import java.util.Arrays;
import java.util.function.Predicate;

public class class_2826 {
    /** The states by index (y * 256 + z * 16 + x); null while every block is {@link #uniform}. */
    private class_2680[] states;
    private class_2680 uniform;

    public class_2826(class_2680 fill) {
        this.uniform = fill;
    }

    /** getBlockState */
    public class_2680 method_12254(int x, int y, int z) {
        return states == null ? uniform : states[index(x, y, z)];
    }

    /** Stub only (setBlockState): sets the state, returning the old one. */
    public class_2680 setBlockState(int x, int y, int z, class_2680 state) {
        if (states == null) {
            if (state == uniform) {
                return state;
            }
            states = new class_2680[4096];
            Arrays.fill(states, uniform);
        }
        int index = index(x, y, z);
        class_2680 old = states[index];
        states[index] = state;
        return old;
    }

    /** isEmpty: nothing but air. */
    public boolean method_38292() {
        return !method_19523(state -> !state.method_26215());
    }

    /** hasAny */
    public boolean method_19523(Predicate<class_2680> predicate) {
        if (states == null) {
            return predicate.test(uniform);
        }
        for (class_2680 state : states) {
            if (predicate.test(state)) {
                return true;
            }
        }
        return false;
    }

    private static int index(int x, int y, int z) {
        return (y & 15) << 8 | (z & 15) << 4 | (x & 15);
    }
}
