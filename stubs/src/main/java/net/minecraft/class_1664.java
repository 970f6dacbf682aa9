// Stand-in for Minecraft 1.21.1 net.minecraft.entity.player.PlayerModelPart (intermediary class_1664): the part the code names.
package net.minecraft;

public enum class_1664 {
    /** RIGHT_PANTS_LEG */
    field_7565
}
