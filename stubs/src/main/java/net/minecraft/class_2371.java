// Stand-in for Minecraft 1.21.1 net.minecraft.util.collection.DefaultedList (intermediary class_2371): a fixed-size list with a default value.
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** A list that never holds null. */
public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;
    protected class_2371(List<E> delegate) {
        this.delegate = delegate;
    }

    /** ofSize: every slot holds the default. */
    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        Objects.requireNonNull(defaultValue);
        Object[] values = new Object[size];
        Arrays.fill(values, defaultValue);
        return new class_2371<>(Arrays.asList((E[]) values));
    }

    @Override
    public E get(int index) {
        return delegate.get(index);
    }

    @Override
    public E set(int index, E element) {
        return delegate.set(index, Objects.requireNonNull(element));
    }

    @Override
    public int size() {
        return delegate.size();
    }
}
