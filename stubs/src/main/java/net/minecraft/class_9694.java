// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.input.CraftingRecipeInput (intermediary class_9694): a crafting grid's stacks, row by row.
package net.minecraft;

import java.util.List;

/** The whole grid, not trimmed to its filled part: shaped recipes look for their pattern anywhere in it. */
public class class_9694 implements class_9695 {
    final int width;
    final int height;
    private final List<class_1799> stacks;

    class_9694(int width, int height, List<class_1799> stacks) {
        this.width = width;
        this.height = height;
        this.stacks = stacks;
    }

    @Override
    public class_1799 method_59984(int slot) {
        return stacks.get(slot);
    }

    @Override
    public int method_59983() {
        return stacks.size();
    }
}
