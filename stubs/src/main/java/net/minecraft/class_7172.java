// Stand-in for Minecraft 1.21.1 net.minecraft.client.option.SimpleOption (intermediary class_7172): one stored option value.
package net.minecraft;

public class class_7172<T> {

    private T value;

    public class_7172(T value) {
        this.value = value;
    }

    public T method_41753() {
        return value;
    }
}
