// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtByte (intermediary class_2481): plain data.
package net.minecraft;

public final class class_2481 implements class_2520 {
    final byte value;

    class_2481(byte value) {
        this.value = value;
    }

    @Override
    public byte method_10711() {
        return 1;
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2481 other && other.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
