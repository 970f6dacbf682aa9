// Stand-in for Minecraft 1.21.1 net.minecraft.block.Blocks (intermediary class_2246): the blocks the stand-ins use, registered.
package net.minecraft;

/**
 * Registers just five blocks under minecraft ids, whereas the game's Blocks registers every
 * vanilla block.
 */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(new class_4970.class_2251()));
    public static final class_2248 field_10340 = register("stone", new class_2248(new class_4970.class_2251()));
    public static final class_2248 field_10149 =
            register("oak_door", new class_2323(class_8177.OAK, new class_4970.class_2251()));
    public static final class_2248 field_10034 = register("chest", new class_2281(new class_4970.class_2251()));
    public static final class_2248 field_10002 =
            register("redstone_block", new class_2248(new class_4970.class_2251()));

    private static class_2248 register(String name, class_2248 block) {
        block.id = "minecraft:" + name;
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", name), block);
    }
}
