// Stand-in for PackEngine's PackEngineItem: an item drawn and animated from a PackEngine definition.
package com.brarira.packengine.common.item;

import com.brarira.packengine.pack.definition.ItemDefinition;

import net.minecraft.class_1792;

public class PackEngineItem extends class_1792 {
    private final ItemDefinition definition;

    public PackEngineItem(class_1792.class_1793 settings, ItemDefinition definition) {
        super(settings);
        this.definition = definition;
    }

    public ItemDefinition definition() {
        return definition;
    }
}
