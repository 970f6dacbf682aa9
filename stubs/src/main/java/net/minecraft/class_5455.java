// Stand-in for Minecraft 1.21.1 net.minecraft.registry.DynamicRegistryManager (intermediary class_5455): registries by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public interface class_5455 extends class_7225.class_7874 {

    /** get: the registry with this key; throws when there is none. */
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    /** Stub-only: a manager over these registries plus the static ones of class_7923. */
    static class_5455 of(class_2378<?>... registries) {
        Map<class_5321<?>, class_2378<?>> byKey = new HashMap<>();
        for (class_2378<?> registry : registries) {
            byKey.put(registry.method_30517(), registry);
        }
        return new class_5455() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
                class_2378<?> registry = byKey.get(key);
                if (registry == null) {
                    registry = class_7923.byKey(key);
                }
                if (registry == null) {
                    throw new IllegalStateException("Missing registry: " + key);
                }
                return (class_2378<E>) registry;
            }
        };
    }
}
