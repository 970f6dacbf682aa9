// Stand-in for PackEngine's ItemAnimations: the animation state of each item's rigs.
package com.brarira.packengine.client.anim;

import com.brarira.packengine.common.item.PackEngineItem;
import com.brarira.packengine.engine.anim.AnimInstance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ItemAnimations {
    private static final Map<PackEngineItem, Map<String, Rig>> RIGS = new ConcurrentHashMap<>();

    public static Rig rig(PackEngineItem item, String rig) {
        return RIGS.computeIfAbsent(item, key -> new ConcurrentHashMap<>())
                .computeIfAbsent(rig, key -> new Rig(new AnimInstance(item.definition().model())));
    }

    /** One rig of an item and the animation running on it. */
    public static final class Rig {
        private final AnimInstance instance;

        Rig(AnimInstance instance) {
            this.instance = instance;
        }

        public AnimInstance instance() {
            return instance;
        }
    }
}
