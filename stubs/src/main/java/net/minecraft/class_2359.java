// Stand-in for Minecraft 1.21.1 net.minecraft.util.collection.IndexedIterable (intermediary class_2359): values numbered by raw id.
package net.minecraft;

public interface class_2359<T> {
}
