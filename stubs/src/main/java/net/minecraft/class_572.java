// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.entity.model.BipedEntityModel (intermediary class_572): the legs the code poses.
package net.minecraft;

public class class_572<T extends class_1309> {

    public final class_630 field_3392;
    public final class_630 field_3397;

    public class_572(class_630 root) {
        this.field_3392 = root.getChild("right_leg");
        this.field_3397 = root.getChild("left_leg");
    }

    /** setAngles: resets the legs to their pivots, unswung (no one walks with a limb swing here). */
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress,
            float headYaw, float headPitch) {
        field_3392.method_2851(-1.9F, 12.0F, 0.0F);
        field_3392.method_33425(0.0F, 0.0F, 0.0F);
        field_3397.method_2851(1.9F, 12.0F, 0.0F);
        field_3397.method_33425(0.0F, 0.0F, 0.0F);
    }
}
