// Stand-in for PackEngine's PackEngineApi: looks up the definition behind a stack.
package com.brarira.packengine.api;

import com.brarira.packengine.common.item.PackEngineItem;
import com.brarira.packengine.pack.definition.ItemDefinition;

import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

public final class PackEngineApi {
    @Nullable
    public static ItemDefinition definitionOf(class_1799 stack) {
        return stack.method_7909() instanceof PackEngineItem item ? item.definition() : null;
    }
}
