// Stand-in for Minecraft 1.21.1 net.minecraft.resource.ResourceType (intermediary class_3264): client resources.
package net.minecraft;

public enum class_3264 {
    field_14188
}
