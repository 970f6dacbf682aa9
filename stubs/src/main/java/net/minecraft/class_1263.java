// Stand-in for Minecraft 1.21.1 net.minecraft.inventory.Inventory (intermediary class_1263, with Clearable's clear): numbered slots of stacks.
package net.minecraft;

public interface class_1263 {
    /** size */
    int method_5439();

    /** getStack */
    class_1799 method_5438(int slot);

    /** setStack */
    void method_5447(int slot, class_1799 stack);

    /** clear: every slot empty. */
    void method_5448();

    /** markDirty: nothing to save by default. */
    default void method_5431() {
    }

    /** count: the items of this kind over every slot. */
    default int method_18861(class_1792 item) {
        int count = 0;
        for (int slot = 0; slot < method_5439(); slot++) {
            class_1799 stack = method_5438(slot);
            if (stack.method_7909() == item) {
                count += stack.method_7947();
            }
        }
        return count;
    }
}
