// Stand-in for PackEngine's AnimInstance: one model's animation; bones keep their rest scale.
package com.brarira.packengine.engine.anim;

import com.brarira.packengine.engine.geo.GeoModel;

import org.jetbrains.annotations.Nullable;

public final class AnimInstance {
    @Nullable
    private final GeoModel model;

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
