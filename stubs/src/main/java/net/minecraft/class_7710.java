// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.book.CraftingRecipeCategory (intermediary class_7710); constants by their recipe-file names.
package net.minecraft;

public enum class_7710 {
    BUILDING,
    REDSTONE,
    EQUIPMENT,
    MISC
}
