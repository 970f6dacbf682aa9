// Stand-in for Minecraft 1.21.1 net.minecraft.client.model.ModelPart (intermediary class_630): pivot, angles and named children; no cubes.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_630 {

    public float field_3657;
    public float field_3656;
    public float field_3655;
    public float field_3654;
    public float field_3675;
    public float field_3674;

    private final Map<String, class_630> children = new HashMap<>();

    /** Stub-only name for ModelPart.getChild: the named child, made empty on first use. */
    public class_630 getChild(String name) {
        return children.computeIfAbsent(name, key -> new class_630());
    }

    public void method_2851(float x, float y, float z) {
        field_3657 = x;
        field_3656 = y;
        field_3655 = z;
    }

    public void method_33425(float pitch, float yaw, float roll) {
        field_3654 = pitch;
        field_3675 = yaw;
        field_3674 = roll;
    }

    public void method_17138(class_630 part) {
        method_2851(part.field_3657, part.field_3656, part.field_3655);
        method_33425(part.field_3654, part.field_3675, part.field_3674);
    }

    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
    }
}
