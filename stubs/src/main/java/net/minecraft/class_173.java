// Stand-in for Minecraft 1.21.1 net.minecraft.loot.context.LootContextTypes (intermediary class_173): the loot roll kinds the code names.
package net.minecraft;

public final class class_173 {
    /** CHEST */
    public static final class_176 field_1175 = new class_176();
}
