// Stand-in for PackEngine's PackEngineRig: a rig item's stack; a clip started on it plays on the rig's animation until stopped.
package com.brarira.packengine.client;

import com.brarira.packengine.client.anim.ItemAnimations;
import com.brarira.packengine.common.item.PackEngineItem;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class PackEngineRig {
    /** The rig each stack made by {@link #stack} stands for. */
    private static final Map<class_1799, String> RIG_OF = Collections.synchronizedMap(new IdentityHashMap<>());

    /** A stack of the rig item, or the empty stack when the item is no PackEngine item. */
    public static class_1799 stack(class_1792 item, String rig) {
        if (!(item instanceof PackEngineItem)) return class_1799.field_8037;
        class_1799 stack = new class_1799(item);
        RIG_OF.put(stack, rig);
        return stack;
    }

    /** Plays a clip on the stack's rig (the transition is not modelled); false when the stack is no rig. */
    public static boolean play(class_1799 stack, String clip, int transition) {
        String rig = RIG_OF.get(stack);
        if (rig == null || !(stack.method_7909() instanceof PackEngineItem item)) return false;
        ItemAnimations.rig(item, rig).instance().clip = clip;
        return true;
    }

    /** Stops the clip playing on the stack's rig. */
    public static void stop(class_1799 stack) {
        String rig = RIG_OF.get(stack);
        if (rig != null && stack.method_7909() instanceof PackEngineItem item) {
            ItemAnimations.rig(item, rig).instance().clip = null;
        }
    }
}
