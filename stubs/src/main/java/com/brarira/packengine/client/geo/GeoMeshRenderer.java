// Stand-in for PackEngine's GeoMeshRenderer: bone transforms, which the stand-in leaves at rest.
package com.brarira.packengine.client.geo;

import com.brarira.packengine.engine.anim.AnimInstance;
import com.brarira.packengine.engine.geo.GeoBone;

import net.minecraft.class_4587;

public final class GeoMeshRenderer {
    /** Applies the bone's animated transform; bones stay at rest, so the pose is unchanged. */
    public static void prepMatrixForBone(class_4587 pose, GeoBone bone, AnimInstance anim) {
    }
}
