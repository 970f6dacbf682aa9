// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.RecipeEntry (intermediary class_8786): a recipe with its id.
package net.minecraft;

/** comp_1932 is the id, comp_1933 the recipe. */
public record class_8786<T extends class_1860<?>>(class_2960 comp_1932, T comp_1933) {
}
