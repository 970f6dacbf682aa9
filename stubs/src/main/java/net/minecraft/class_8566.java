// Stand-in for Minecraft 1.21.1 net.minecraft.inventory.RecipeInputInventory (intermediary class_8566): an inventory crafted from.
package net.minecraft;

public interface class_8566 extends class_1263 {
    /** createRecipeInput */
    class_9694 method_59961();
}
