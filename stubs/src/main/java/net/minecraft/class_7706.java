// Stand-in for Minecraft 1.21.1 net.minecraft.item.ItemGroups (intermediary class_7706): the item group keys the code names.
package net.minecraft;

public final class class_7706 {
    /** TOOLS */
    public static final class_5321<class_1761> field_41060 =
            class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", "tools"));
}
