// Stand-in for Minecraft 1.21.1 net.minecraft.util.collection.IdList (intermediary class_2361): values numbered in the order they are added.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/** Raw id to value and back, by identity. */
public class class_2361<T> implements class_2359<T>, Iterable<T> {
    private final List<T> list = new ArrayList<>();
    private final Map<T, Integer> idMap = new IdentityHashMap<>();

    /** add: the value gets the next raw id. */
    public void method_10205(T value) {
        idMap.put(value, list.size());
        list.add(value);
    }

    /** getRawId: -1 when the value has none. */
    public int method_10206(T value) {
        Integer id = idMap.get(value);
        return id == null ? -1 : id;
    }

    /** get: null when no value has the id. */
    @Nullable
    public T method_10200(int id) {
        return id >= 0 && id < list.size() ? list.get(id) : null;
    }

    @Override
    public Iterator<T> iterator() {
        return list.iterator();
    }
}
