// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.Recipe (intermediary class_1860): what a recipe answers.
package net.minecraft;

public interface class_1860<I extends class_9695> {
    /** matches */
    boolean method_8115(I input, class_1937 world);

    /** craft */
    class_1799 method_8116(I input, class_7225.class_7874 lookup);

    /** fits: whether a grid of this size can hold the recipe. */
    boolean method_8113(int width, int height);

    /** getRemainder: what stays in each slot after crafting; nothing by default. */
    default class_2371<class_1799> method_8111(I input) {
        return class_2371.method_10213(input.method_59983(), class_1799.field_8037);
    }

    /** getSerializer */
    class_1865<?> method_8119();
}
