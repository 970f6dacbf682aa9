// Stand-in for PackEngine's PackEngineRig: a rig item's stack; the clips started on it are not kept.
package com.brarira.packengine.client;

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

    /** Starts a clip on the stack's rig (nothing reads clips back here); false when the stack is no rig. */
    public static boolean play(class_1799 stack, String clip, int transition) {
        return RIG_OF.get(stack) != null && stack.method_7909() instanceof PackEngineItem;
    }

    public static void stop(class_1799 stack) {
    }
}
