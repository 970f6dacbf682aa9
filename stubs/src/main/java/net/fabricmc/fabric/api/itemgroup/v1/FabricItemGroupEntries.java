// Stand-in for Fabric API's FabricItemGroupEntries: the entries of an item group being filled (no group is filled here).
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1935;

public class FabricItemGroupEntries {
    public void method_45421(class_1935 item) {
    }
}
