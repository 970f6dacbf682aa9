// Stand-in for Minecraft 1.21.1 net.minecraft.enchantment.Enchantment (intermediary class_1887): no enchantments exist in the stand-in.
package net.minecraft;

public final class class_1887 {
}
