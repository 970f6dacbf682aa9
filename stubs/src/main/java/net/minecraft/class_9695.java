// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.input.RecipeInput (intermediary class_9695): the stacks a recipe is matched against.
package net.minecraft;

public interface class_9695 {
    /** getStackInSlot */
    class_1799 method_59984(int slot);

    /** getSize */
    int method_59983();
}
