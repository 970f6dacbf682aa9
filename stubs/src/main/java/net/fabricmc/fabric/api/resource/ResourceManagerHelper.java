// Stand-in for Fabric API's ResourceManagerHelper: the reload listeners of one resource type (no reload runs here).
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_3264;

public final class ResourceManagerHelper {
    private ResourceManagerHelper() {
    }

    public static ResourceManagerHelper get(class_3264 type) {
        return new ResourceManagerHelper();
    }

    public void registerReloadListener(SimpleSynchronousResourceReloadListener listener) {
    }
}
