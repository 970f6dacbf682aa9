// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.SpecialCraftingRecipe (intermediary class_1852): a crafting recipe written in code.
package net.minecraft;

/** Takes any recipe input, as the code's overrides (class_9695 parameters) expect. */
public abstract class class_1852 implements class_1860<class_9695> {
    protected class_1852(class_7710 category) {
    }
}
