// Stand-in for Minecraft 1.21.1 net.minecraft.item.Items (intermediary class_1802): the vanilla items named, registered under their ids.
package net.minecraft;

public final class class_1802 {
    /** AIR: the item of an empty stack. */
    public static final class_1792 field_8162 = register("air");
    /** GOLD_NUGGET */
    public static final class_1792 field_8397 = register("gold_nugget");
    /** IRON_INGOT */
    public static final class_1792 field_8620 = register("iron_ingot");
    /** GOLD_INGOT */
    public static final class_1792 field_8695 = register("gold_ingot");
    /** DIAMOND_BLOCK */
    public static final class_1792 field_8603 = register("diamond_block");
    /** BREAD */
    public static final class_1792 field_8229 = register("bread");
    /** WHEAT_SEEDS */
    public static final class_1792 field_8317 = register("wheat_seeds");

    private static class_1792 register(String path) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path),
                new class_1792(new class_1792.class_1793()));
    }
}
