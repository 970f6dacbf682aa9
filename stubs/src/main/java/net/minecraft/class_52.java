// Stand-in for Minecraft 1.21.1 net.minecraft.loot.LootTable (intermediary class_52): only the empty table exists.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

public class class_52 {
    /** EMPTY */
    public static final class_52 field_948 = new class_52();

    private class_52() {
    }

    /** generateLoot: nothing. */
    public ObjectArrayList<class_1799> method_51879(class_8567 parameters, long seed) {
        return new ObjectArrayList<>();
    }
}
