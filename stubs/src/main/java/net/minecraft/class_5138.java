// Stand-in for Minecraft 1.21.1 net.minecraft.world.gen.StructureAccessor (intermediary class_5138): a world without structures.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Map;

public class class_5138 {
    /** getStructureReferences: none. */
    public Map<class_3195, LongSet> method_41037(class_2338 pos) {
        return Map.of();
    }

    /** getStructureContaining: never one. */
    public class_3449 method_38854(class_2338 pos, class_3195 structure) {
        return class_3449.DEFAULT;
    }
}
