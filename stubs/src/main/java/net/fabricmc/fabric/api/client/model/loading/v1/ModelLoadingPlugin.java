// Stand-in for Fabric API's ModelLoadingPlugin: plugins that add extra model ids to model loading (none is run here).
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.Collection;

import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
    /** The stand-in client loads no models, so the plugin is not kept. */
    static void register(ModelLoadingPlugin plugin) {
    }

    void onInitializeModelLoader(Context pluginContext);

    interface Context {
        void addModels(Collection<? extends class_2960> ids);
    }
}
