// Stand-in for Minecraft 1.21.1 net.minecraft.registry.RegistryWrapper (intermediary class_7225) and its WrapperLookup (class_7874): markers.
package net.minecraft;

public interface class_7225<T> {

    /** RegistryWrapper.WrapperLookup: the registries a recipe result is built with. */
    interface class_7874 {
    }
}
