// Stand-in for Fabric API's ModelLoadingPlugin: plugins that add extra model ids to model loading.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
    /** Stub only: the registered plugins. */
    List<ModelLoadingPlugin> PLUGINS = new CopyOnWriteArrayList<>();

    static void register(ModelLoadingPlugin plugin) {
        PLUGINS.add(plugin);
    }

    /** Stub only: runs every plugin and returns the extra model ids they added, in order. */
    static Set<class_2960> extraModels() {
        Set<class_2960> ids = new LinkedHashSet<>();
        for (ModelLoadingPlugin plugin : PLUGINS) {
            plugin.onInitializeModelLoader(new Context() {
                @Override
                public void addModels(Collection<? extends class_2960> models) {
                    ids.addAll(models);
                }
            });
        }
        return ids;
    }

    void onInitializeModelLoader(Context pluginContext);

    interface Context {
        void addModels(Collection<? extends class_2960> ids);

        default void addModels(class_2960... ids) {
            addModels(Arrays.asList(ids));
        }
    }
}
