// Stand-in for Minecraft 1.21.1 net.minecraft.entity.EntityDimensions (intermediary class_4048): width, height and eye height.
package net.minecraft;

public final class class_4048 {
    final float width;
    final float height;
    final float eyeHeight;

    class_4048(float width, float height, float eyeHeight) {
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    /** getBoxAt: the box of this size standing on the position, centred on it. */
    public class_238 method_30757(class_243 pos) {
        double half = width / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
                pos.field_1352 + half, pos.field_1351 + height, pos.field_1350 + half);
    }
}
