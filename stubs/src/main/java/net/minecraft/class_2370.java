// Stand-in for Minecraft 1.21.1 net.minecraft.registry.SimpleRegistry (intermediary class_2370): the one registry implementation, plain maps.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Values by id, by identity and by raw id (registration order). Tags are a plain map filled
 * through the stub-only {@link #bindTag}.
 */
public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    @Nullable
    private final class_2960 defaultId;
    private final List<T> rawIdToValue = new ArrayList<>();
    private final Map<T, Integer> valueToRawId = new IdentityHashMap<>();
    private final Map<class_2960, class_6880.class_6883<T>> idToEntry = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> valueToEntry = new IdentityHashMap<>();
    private final Map<class_6862<T>, Set<class_2960>> tags = new HashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this(key, null);
    }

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
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(this, class_5321.method_29179(key, id), value);
        idToEntry.put(id, entry);
        valueToEntry.put(value, entry);
        valueToRawId.put(value, rawIdToValue.size());
        rawIdToValue.add(value);
        return entry;
    }

    /** Stub-only: puts these ids in the tag (replacing what it held). */
    public void bindTag(class_6862<T> tag, Collection<class_2960> ids) {
        tags.put(tag, Set.copyOf(ids));
    }

    boolean inTag(class_6862<T> tag, class_2960 id) {
        Set<class_2960> ids = tags.get(tag);
        return ids != null && ids.contains(id);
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

    @Nullable
    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = valueToEntry.get(value);
        return entry != null ? entry.method_40230().orElseThrow().method_29177() : defaultId;
    }

    @Override
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> entry = valueToEntry.get(value);
        return entry != null ? entry : class_6880.method_40223(value);
    }

    @Override
    public int method_10206(T value) {
        Integer id = valueToRawId.get(value);
        return id == null ? -1 : id;
    }

    @Nullable
    @Override
    public T method_10200(int id) {
        return id >= 0 && id < rawIdToValue.size() ? rawIdToValue.get(id) : null;
    }

    @Override
    public int method_10204() {
        return rawIdToValue.size();
    }

    @Override
    public Iterator<T> iterator() {
        return rawIdToValue.iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.method_29177() + "]";
    }
}
