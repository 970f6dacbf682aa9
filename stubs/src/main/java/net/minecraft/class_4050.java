// Stand-in for Minecraft 1.21.1 net.minecraft.entity.EntityPose (intermediary class_4050): the poses the code names.
package net.minecraft;

public enum class_4050 {
    /** STANDING */
    field_18076,
    /** CROUCHING */
    field_18081
}
