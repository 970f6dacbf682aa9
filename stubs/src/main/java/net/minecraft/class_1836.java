// Stand-in for Minecraft 1.21.1 net.minecraft.item.tooltip.TooltipType (intermediary class_1836): only passed along.
package net.minecraft;

public interface class_1836 {
}
