// Stand-in for Minecraft 1.21.1 net.minecraft.registry.DynamicRegistryManager (intermediary class_5455): the world's data-driven registries, all empty (the flat world has no structures).
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {

    /** get: the registry with this key; every data-driven registry is empty here. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return new class_2370(key, null);
    }
}
