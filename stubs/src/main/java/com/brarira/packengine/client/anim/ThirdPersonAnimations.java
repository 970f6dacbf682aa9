// Stand-in for PackEngine's ThirdPersonAnimations: the clip each entity plays in third person.
package com.brarira.packengine.client.anim;

import com.brarira.packengine.common.item.PackEngineItem;

/** Nothing reads the clips back in the stand-ins, so playing and stopping keep nothing. */
public final class ThirdPersonAnimations {
    public static void play(int entityId, PackEngineItem item, String clip) {
    }

    public static void stop(int entityId) {
    }
}
