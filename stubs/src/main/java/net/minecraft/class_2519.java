// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtString (intermediary class_2519): plain data.
package net.minecraft;

public final class class_2519 implements class_2520 {
    final String value;

    class_2519(String value) {
        this.value = value;
    }

    @Override
    public byte method_10711() {
        return 8;
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 other && other.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
