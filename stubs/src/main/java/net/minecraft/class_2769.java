// Stand-in for Minecraft 1.21.1 net.minecraft.state.property.Property (intermediary class_2769): a named list of values.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected class_2769(String name, Class<T> type, List<T> values) {
        this.name = name;
        this.type = type;
        this.values = List.copyOf(values);
    }

    public Class<T> getType() {
        return type;
    }

    /** Every value, in order; the first is the one a new state starts with. */
    public List<T> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return name;
    }
}
