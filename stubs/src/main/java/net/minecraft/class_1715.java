// Stand-in for Minecraft 1.21.1 net.minecraft.inventory.CraftingInventory (intermediary class_1715): a width by height crafting grid.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_1715 implements class_8566 {
    private final int width;
    private final int height;
    private final class_1799[] stacks;

    public class_1715(class_1703 handler, int width, int height) {
        this.width = width;
        this.height = height;
        this.stacks = new class_1799[width * height];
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

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    @Override
    public void method_5448() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public class_9694 method_59961() {
        return new class_9694(width, height, List.of(stacks));
    }
}
