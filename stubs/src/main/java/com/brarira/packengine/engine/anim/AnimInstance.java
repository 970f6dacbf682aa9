// Stand-in for PackEngine's AnimInstance: one model's animation and the clip playing on it; bones keep their rest scale.
package com.brarira.packengine.engine.anim;

import com.brarira.packengine.engine.geo.GeoModel;

import org.jetbrains.annotations.Nullable;

public final class AnimInstance {
    @Nullable
    private final GeoModel model;
    /** Stub-only: the clip playing, or null when none is. */
    @Nullable
    public String clip;

    public AnimInstance(@Nullable GeoModel model) {
        this.model = model;
    }

    @Nullable
    public GeoModel model() {
        return model;
    }

    public float scaleX(int bone) {
        return 1.0F;
    }
}
