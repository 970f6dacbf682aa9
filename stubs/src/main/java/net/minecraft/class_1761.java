// Stand-in for Minecraft 1.21.1 net.minecraft.item.ItemGroup (intermediary class_1761): only the type is used, in registry keys.
package net.minecraft;

public final class class_1761 {
}
