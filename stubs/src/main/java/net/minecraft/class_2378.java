// Stand-in for Minecraft 1.21.1 net.minecraft.registry.Registry (intermediary class_2378): id <-> value, kept by class_2370.
package net.minecraft;

import javax.annotation.Nullable;

public interface class_2378<T> {

    /** register: stores the value under the id (both ways) and returns it. */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((class_2370<V>) registry).add(id, entry);
        return entry;
    }

    /** getKey: the registry's own key. */
    class_5321<? extends class_2378<T>> method_30517();

    /** get: the value under the id, the default value of a defaulted registry, or null. */
    @Nullable
    T method_10223(class_2960 id);

    /** getEntry: the value's entry; a bare entry with no key for a value not registered here. */
    class_6880<T> method_47983(T value);
}
