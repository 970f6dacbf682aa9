// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.model.BakedModelManager (intermediary class_1092): an empty model for every id.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1092 {

    private static final class_2960 MISSING = class_2960.method_60655("minecraft", "missing");

    private final Map<class_2960, class_1087> models = new ConcurrentHashMap<>();

    /** Fabric's BakedModelManager.getModel(Identifier). */
    public class_1087 getModel(class_2960 id) {
        return models.computeIfAbsent(id, Empty::new);
    }

    public class_1087 method_4744() {
        return getModel(MISSING);
    }

    private record Empty(class_2960 id) implements class_1087 {
    }
}
