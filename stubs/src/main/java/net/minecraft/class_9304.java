// Stand-in for Minecraft 1.21.1 net.minecraft.component.type.ItemEnchantmentsComponent (intermediary class_9304): always empty.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;

import java.util.Set;

public final class class_9304 {
    /** The only instance: no stack carries enchantments here. */
    static final class_9304 EMPTY = new class_9304();

    private class_9304() {
    }

    /** getEnchantmentEntries */
    public Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() {
        return Object2IntMaps.<class_6880<class_1887>>emptyMap().object2IntEntrySet();
    }
}
