// Stand-in for Minecraft 1.21.1 net.minecraft.registry.RegistryKeys (intermediary class_7924): the registry keys the code names.
package net.minecraft;

public final class class_7924 {
    /** ITEM */
    public static final class_5321<class_2378<class_1792>> field_41197 = of("item");
    /** STRUCTURE */
    public static final class_5321<class_2378<class_3195>> field_41246 = of("worldgen/structure");
    /** LOOT_TABLE */
    public static final class_5321<class_2378<class_52>> field_50079 = of("loot_table");
    /** WORLD: the dimensions, for World.OVERWORLD. */
    public static final class_5321<class_2378<class_1937>> field_41223 = of("dimension");
    /** ITEM_GROUP: for ItemGroups' keys. */
    public static final class_5321<class_2378<class_1761>> field_44688 = of("item_group");

    private static <T> class_5321<class_2378<T>> of(String id) {
        return class_5321.method_29180(class_2960.method_60655("minecraft", id));
    }
}
