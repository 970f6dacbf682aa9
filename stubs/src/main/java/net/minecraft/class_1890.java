// Stand-in for Minecraft 1.21.1 net.minecraft.enchantment.EnchantmentHelper (intermediary class_1890): stacks have no enchantments.
package net.minecraft;

public final class class_1890 {
    /** getEnchantments */
    public static class_9304 method_57532(class_1799 stack) {
        return class_9304.EMPTY;
    }
}
