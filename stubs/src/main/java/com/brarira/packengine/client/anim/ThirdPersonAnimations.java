// Stand-in for PackEngine's ThirdPersonAnimations: the clip each entity plays in third person.
package com.brarira.packengine.client.anim;

import com.brarira.packengine.common.item.PackEngineItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

public final class ThirdPersonAnimations {
    private ThirdPersonAnimations() {
    }

    private static final Map<Integer, String> CLIPS = new ConcurrentHashMap<>();

    public static void play(int entityId, PackEngineItem item, String clip) {
        CLIPS.put(entityId, clip);
    }

    public static void stop(int entityId) {
        CLIPS.remove(entityId);
    }

    /** Stub only: the clip an entity plays, or null. */
    @Nullable
    public static String clipOf(int entityId) {
        return CLIPS.get(entityId);
    }
}
