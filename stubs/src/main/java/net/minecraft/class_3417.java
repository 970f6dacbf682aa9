// Stand-in for Minecraft 1.21.1 net.minecraft.sound.SoundEvents (intermediary class_3417): the vanilla sounds the code plays.
package net.minecraft;

public final class class_3417 {
    /** ENTITY_ITEM_BREAK */
    public static final class_3414 field_15075 = register("entity.item.break");

    private static class_3414 register(String id) {
        class_2960 key = class_2960.method_60655("minecraft", id);
        return class_2378.method_10230(class_7923.field_41172, key, class_3414.method_47908(key));
    }
}
