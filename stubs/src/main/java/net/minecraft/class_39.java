// Stand-in for Minecraft 1.21.1 net.minecraft.loot.LootTables (intermediary class_39): the loot table keys the code names.
package net.minecraft;

public final class class_39 {
    /** SIMPLE_DUNGEON_CHEST */
    public static final class_5321<class_52> field_356 =
            class_5321.method_29179(class_7924.field_50079, class_2960.method_60655("minecraft", "chests/simple_dungeon"));
}
