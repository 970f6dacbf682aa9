// Stand-in for PackEngine's ItemDefinition: an animated item's model and its extra clips.
package com.brarira.packengine.pack.definition;

import com.brarira.packengine.engine.geo.GeoModel;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class ItemDefinition {
    @Nullable
    private final GeoModel model;
    private final Map<String, ExtraAnimation> extraAnimations;

    public ItemDefinition(@Nullable GeoModel model, Map<String, ExtraAnimation> extraAnimations) {
        this.model = model;
        this.extraAnimations = Map.copyOf(extraAnimations);
    }

    @Nullable
    public GeoModel model() {
        return model;
    }

    @Nullable
    public ExtraAnimation extraAnimation(String name) {
        return extraAnimations.get(name);
    }
}
