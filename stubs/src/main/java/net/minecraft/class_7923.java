// Stand-in for Minecraft 1.21.1 net.minecraft.registry.Registries (intermediary class_7923): the static registries the code and stand-ins use.
package net.minecraft;

import javax.annotation.Nullable;

public final class class_7923 {
    /** SOUND_EVENT */
    public static final class_2378<class_3414> field_41172 = create("sound_event", null);
    /** BLOCK (defaulted to minecraft:air) */
    public static final class_2378<class_2248> field_41175 = create("block", "air");
    /** ITEM (defaulted to minecraft:air) */
    public static final class_2378<class_1792> field_41178 = create(class_7924.field_41197, "air");
    /** PARTICLE_TYPE */
    public static final class_2378<class_2396<?>> field_41180 = create("particle_type", null);
    /** RECIPE_SERIALIZER */
    public static final class_2378<class_1865<?>> field_41189 = create("recipe_serializer", null);

    private static <T> class_2378<T> create(String id, @Nullable String defaultPath) {
        return create(class_5321.<T>method_29180(class_2960.method_60655("minecraft", id)), defaultPath);
    }

    private static <T> class_2378<T> create(class_5321<class_2378<T>> key, @Nullable String defaultPath) {
        return new class_2370<>(key, defaultPath == null ? null : class_2960.method_60655("minecraft", defaultPath));
    }
}
