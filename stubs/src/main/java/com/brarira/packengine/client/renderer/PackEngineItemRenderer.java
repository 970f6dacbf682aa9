// Stand-in for PackEngine's PackEngineItemRenderer: one item's renderer.
package com.brarira.packengine.client.renderer;

import com.brarira.packengine.common.item.PackEngineItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PackEngineItemRenderer {
    private static final Map<PackEngineItem, PackEngineItemRenderer> RENDERERS = new ConcurrentHashMap<>();

    private PackEngineItemRenderer() {
    }

    public static PackEngineItemRenderer of(PackEngineItem item) {
        return RENDERERS.computeIfAbsent(item, key -> new PackEngineItemRenderer());
    }

    /** Nothing is drawn in the stand-ins, so a hidden bone changes nothing. */
    public void hideBone(String bone) {
    }
}
