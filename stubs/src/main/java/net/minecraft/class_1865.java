// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.RecipeSerializer (intermediary class_1865): what builds a recipe type's recipes.
package net.minecraft;

public interface class_1865<T extends class_1860<?>> {
}
