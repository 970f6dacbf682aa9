// Stand-in for Minecraft 1.21.1 net.minecraft.util.collection.IndexedIterable (intermediary class_2359): values numbered by raw id.
package net.minecraft;

import javax.annotation.Nullable;

public interface class_2359<T> extends Iterable<T> {
    /** getRawId: -1 when the value has none. */
    int method_10206(T value);

    /** get: null when no value has the id. */
    @Nullable
    T method_10200(int id);

    /** size */
    int method_10204();
}
