// Stand-in for Minecraft 1.21.1 net.minecraft.registry.SimpleRegistry (intermediary class_2370): the one registry implementation, plain maps.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

/** Values by id and by identity. */
public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    @Nullable
    private final class_2960 defaultId;
    private final Map<class_2960, class_6880.class_6883<T>> idToEntry = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> valueToEntry = new IdentityHashMap<>();

    /** Stub-only: a defaulted registry, answering unknown ids and values with the default's. */
    public class_2370(class_5321<? extends class_2378<T>> key, @Nullable class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    /** Registers a value; an id or value registered twice is an error. */
    class_6880.class_6883<T> add(class_2960 id, T value) {
        if (idToEntry.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.method_29177());
        }
        if (valueToEntry.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.method_29177());
        }
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        idToEntry.put(id, entry);
        valueToEntry.put(value, entry);
        return entry;
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Nullable
    @Override
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> entry = idToEntry.get(id);
        if (entry == null && defaultId != null) {
            entry = idToEntry.get(defaultId);
        }
        return entry == null ? null : entry.comp_349();
    }

    @Override
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> entry = valueToEntry.get(value);
        return entry != null ? entry : class_6880.method_40223(value);
    }
}
