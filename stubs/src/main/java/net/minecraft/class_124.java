// Stand-in for Minecraft 1.21.1 net.minecraft.util.Formatting (intermediary class_124): the text colours the code uses.
package net.minecraft;

public enum class_124 {
    /** GRAY */
    field_1080,
    /** DARK_GRAY */
    field_1063
}
