// Stand-in for PackEngine's GeoModel: a model's bones, found by index or name.
package com.brarira.packengine.engine.geo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class GeoModel {
    private final List<GeoBone> bones;

    public GeoModel(List<GeoBone> bones) {
        this.bones = List.copyOf(bones);
    }

    public GeoBone bone(int index) {
        return bones.get(index);
    }

    @Nullable
    public GeoBone bone(String name) {
        int index = boneIndex(name);
        return index < 0 ? null : bones.get(index);
    }

    /** The bone's index, or -1 when the model has no bone of that name. */
    public int boneIndex(String name) {
        for (int i = 0; i < bones.size(); i++) {
            if (bones.get(i).name.equals(name)) return i;
        }
        return -1;
    }
}
