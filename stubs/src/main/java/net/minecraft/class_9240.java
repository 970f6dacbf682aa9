// Stand-in for Minecraft 1.21.1 net.minecraft.world.storage.StorageKey (intermediary class_9240): plain data.
package net.minecraft;

/** Names a chunk storage: the level folder, the dimension and the storage type. */
public record class_9240(String level, class_5321<class_1937> dimension, String type) {
}
