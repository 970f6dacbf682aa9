// Stand-in for Minecraft 1.21.1 net.minecraft.entity.ItemEntity (intermediary class_1542): a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        this.stack = stack;
        method_5808(x, y, z, 0.0F, 0.0F);
    }

    /** getStack */
    public class_1799 method_6983() {
        return stack;
    }
}
