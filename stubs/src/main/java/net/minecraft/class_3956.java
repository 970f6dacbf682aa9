// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.RecipeType (intermediary class_3956): the recipe types the code names.
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    /** CRAFTING: every recipe the stand-in loads is a crafting one. */
    class_3956<class_1860<class_9695>> field_17545 = new class_3956<>() {
    };
}
