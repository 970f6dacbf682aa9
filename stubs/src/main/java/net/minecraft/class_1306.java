// Stand-in for Minecraft 1.21.1 net.minecraft.util.Arm (intermediary class_1306).
package net.minecraft;

public enum class_1306 {
    /** RIGHT */
    field_6183
}
