// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtLong (intermediary class_2503): plain data.
package net.minecraft;

public final class class_2503 implements class_2520 {
    final long value;

    class_2503(long value) {
        this.value = value;
    }

    @Override
    public byte method_10711() {
        return 4;
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2503 other && other.value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
