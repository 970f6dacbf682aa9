// Stand-in for Minecraft 1.21.1 net.minecraft.util.collection.IdList (intermediary class_2361): values numbered in the order they are added.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/** Raw id to value and back, by identity. */
public class class_2361<T> implements class_2359<T> {
    private final List<T> list = new ArrayList<>();
    private final Map<T, Integer> idMap = new IdentityHashMap<>();

    public class_2361() {
    }

    /** add: the value gets the next raw id. */
    public void method_10205(T value) {
        idMap.put(value, list.size());
        list.add(value);
    }

    @Override
    public int method_10206(T value) {
        Integer id = idMap.get(value);
        return id == null ? -1 : id;
    }

    @Nullable
    @Override
    public T method_10200(int id) {
        return id >= 0 && id < list.size() ? list.get(id) : null;
    }

    @Override
    public int method_10204() {
        return list.size();
    }

    /** Stub-only alias of {@link #method_10205} (yarn name). */
    public void add(T value) {
        method_10205(value);
    }

    /** Stub-only alias of {@link #method_10206} (yarn name). */
    public int getRawId(T value) {
        return method_10206(value);
    }

    /** Stub-only alias of {@link #method_10200} (yarn name). */
    @Nullable
    public T get(int id) {
        return method_10200(id);
    }

    @Override
    public Iterator<T> iterator() {
        return list.iterator();
    }
}
