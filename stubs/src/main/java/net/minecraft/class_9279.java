// Stand-in for Minecraft 1.21.1 net.minecraft.component.type.NbtComponent (intermediary class_9279): an NBT compound kept on a stack.
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    /** copyNbt: a copy the caller may change freely. */
    public class_2487 method_57461() {
        return (class_2487) nbt.method_10707();
    }

    /** set: edits a copy of the stack's compound (a new one when it has none) and puts it back on the stack. */
    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> modifier) {
        class_9279 current = stack.method_57824(type);
        class_2487 nbt = current == null ? new class_2487() : current.method_57461();
        modifier.accept(nbt);
        stack.method_57379(type, new class_9279(nbt));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9279 component && nbt.equals(component.nbt);
    }

    @Override
    public int hashCode() {
        return nbt.hashCode();
    }

    @Override
    public String toString() {
        return nbt.toString();
    }
}
