// Stand-in for PackEngine's AnimInstance: the clip running on one model; bones keep their rest scale.
package com.brarira.packengine.engine.anim;

import com.brarira.packengine.engine.geo.GeoModel;

import org.jetbrains.annotations.Nullable;

public final class AnimInstance {
    @Nullable
    private final GeoModel model;
    @Nullable
    private String clip;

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

    /** Stub only: the running clip, or null when stopped. */
    @Nullable
    public String clip() {
        return clip;
    }

    /** Stub only: starts a clip, or stops with null. */
    public void play(@Nullable String clip) {
        this.clip = clip;
    }
}
