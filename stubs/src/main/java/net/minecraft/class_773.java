// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.block.BlockModels (intermediary class_773): particle sprites per block state.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_773 {

    /** Stub-only: the particle sprite of a state; states not here get a blank 16x16 sprite. */
    public final Map<class_2680, class_1058> sprites = new ConcurrentHashMap<>();

    private final class_1058 missing =
            new class_1058(new class_7764(class_2960.method_60655("minecraft", "missingno"), new class_1011(16, 16)));

    public class_1058 method_3339(class_2680 state) {
        return sprites.getOrDefault(state, missing);
    }
}
