// Stand-in for Minecraft 1.21.1 net.minecraft.inventory.CraftingInventory (intermediary class_1715): a width by height crafting grid.
package net.minecraft;

import java.util.List;

public class class_1715 extends class_1263.Slots {
    private final int width;
    private final int height;

    public class_1715(class_1703 handler, int width, int height) {
        super(width * height);
        this.width = width;
        this.height = height;
    }

    public class_9694 method_59961() {
        return new class_9694(width, height, List.of(stacks));
    }
}
