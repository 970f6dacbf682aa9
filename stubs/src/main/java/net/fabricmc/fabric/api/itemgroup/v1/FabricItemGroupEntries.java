// Stand-in for Fabric API's FabricItemGroupEntries: the entries of an item group being filled, kept in order.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1935;

public class FabricItemGroupEntries {
    /** Stub only: the stacks added so far. */
    public final List<class_1799> stacks = new ArrayList<>();

    /** add: one of the item. */
    public void method_45421(class_1935 item) {
        stacks.add(new class_1799(item));
    }
}
