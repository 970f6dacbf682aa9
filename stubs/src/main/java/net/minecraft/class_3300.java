// Stand-in for Minecraft 1.21.1 net.minecraft.resource.ResourceManager (intermediary class_3300): passed to reload listeners; the code reads nothing from it.
package net.minecraft;

public interface class_3300 {
}
