// Stand-in for Minecraft 1.21.1 net.minecraft.loot.context.LootContextType (intermediary class_176): a kind of loot roll.
package net.minecraft;

public class class_176 {
}
