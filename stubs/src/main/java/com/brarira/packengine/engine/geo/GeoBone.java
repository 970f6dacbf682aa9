// Stand-in for PackEngine's GeoBone: one bone of a model, its parent's index (-1 for a root) and pivot in sixteenths.
package com.brarira.packengine.engine.geo;

public final class GeoBone {
    public final String name;
    public final int parent;
    public final float pivotX;
    public final float pivotY;
    public final float pivotZ;

    public GeoBone(String name, int parent, float pivotX, float pivotY, float pivotZ) {
        this.name = name;
        this.parent = parent;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
    }
}
