// Stand-in for PackEngine's PackEngineItemRenderer: one item's renderer, keeping which bones are hidden.
package com.brarira.packengine.client.renderer;

import com.brarira.packengine.common.item.PackEngineItem;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PackEngineItemRenderer {
    private static final Map<PackEngineItem, PackEngineItemRenderer> RENDERERS = new ConcurrentHashMap<>();

    private final Set<String> hidden = ConcurrentHashMap.newKeySet();

    private PackEngineItemRenderer() {
    }

    public static PackEngineItemRenderer of(PackEngineItem item) {
        return RENDERERS.computeIfAbsent(item, key -> new PackEngineItemRenderer());
    }

    public void hideBone(String bone) {
        hidden.add(bone);
    }

    /** Stub only: whether a bone was hidden. */
    public boolean isHidden(String bone) {
        return hidden.contains(bone);
    }
}
