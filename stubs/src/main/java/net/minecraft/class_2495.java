// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtIntArray (intermediary class_2495): plain data (UUIDs are stored as four ints).
package net.minecraft;

import java.util.Arrays;

public final class class_2495 implements class_2520 {
    final int[] value;

    /**
     * Package-private in this stub, unlike the game's public constructor; the array is kept
     * uncopied.
     */
    class_2495(int[] value) {
        this.value = value;
    }

    @Override
    public byte method_10711() {
        return 11;
    }

    @Override
    public class_2520 method_10707() {
        return new class_2495(value.clone());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2495 other && Arrays.equals(other.value, value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[I;");
        for (int i = 0; i < value.length; i++) {
            text.append(i == 0 ? "" : ",").append(value[i]);
        }
        return text.append(']').toString();
    }
}
