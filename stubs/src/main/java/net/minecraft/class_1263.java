// Stand-in for Minecraft 1.21.1 net.minecraft.inventory.Inventory (intermediary class_1263, with Clearable's clear): numbered slots of stacks.
package net.minecraft;

import java.util.Arrays;

public interface class_1263 {
    /** size */
    int method_5439();

    /** getStack */
    class_1799 method_5438(int slot);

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

    /** Stub only: slots kept in an array, every one empty at first. */
    abstract class Slots implements class_1263 {
        final class_1799[] stacks;

        Slots(int size) {
            stacks = new class_1799[size];
            Arrays.fill(stacks, class_1799.field_8037);
        }

        @Override
        public int method_5439() {
            return stacks.length;
        }

        @Override
        public class_1799 method_5438(int slot) {
            return stacks[slot];
        }

        /** setStack */
        public void method_5447(int slot, class_1799 stack) {
            stacks[slot] = stack;
        }

        /** clear: every slot empty. */
        public void method_5448() {
            Arrays.fill(stacks, class_1799.field_8037);
        }
    }
}
