// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.model.BakedModelManager (intermediary class_1092): the models baked at the last resource load, the missing model for any other id.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class class_1092 {

    private final class_1087 missing = new Baked(class_2960.method_60655("minecraft", "missing"));
    private Map<class_2960, class_1087> models = Map.of();

    /** Stub-only (the model reload): a baked model for each id, in place of the ones before. */
    public void bake(Collection<class_2960> ids) {
        Map<class_2960, class_1087> baked = new HashMap<>();
        for (class_2960 id : ids) {
            baked.putIfAbsent(id, new Baked(id));
        }
        models = baked;
    }

    /** Fabric's BakedModelManager.getModel(Identifier): the model baked for the id, or the missing model. */
    public class_1087 getModel(class_2960 id) {
        return models.getOrDefault(id, missing);
    }

    /** getMissingModel */
    public class_1087 method_4744() {
        return missing;
    }

    private record Baked(class_2960 id) implements class_1087 {
    }
}
