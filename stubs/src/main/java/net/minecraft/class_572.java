// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.entity.model.BipedEntityModel (intermediary class_572): the legs the code poses.
package net.minecraft;

public class class_572<T extends class_1309> {

    public final class_630 field_3392;
    public final class_630 field_3397;

    public class_572(class_630 root) {
        this.field_3392 = root.getChild("right_leg");
        this.field_3397 = root.getChild("left_leg");
    }

    /** Resets the legs to their pivots and swings them with the walk. */
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress,
            float headYaw, float headPitch) {
        float swing = class_3532.method_15362(limbAngle * 0.6662F) * 1.4F * limbDistance;
        field_3392.method_2851(-1.9F, 12.0F, 0.0F);
        field_3392.method_33425(swing, 0.0F, 0.0F);
        field_3397.method_2851(1.9F, 12.0F, 0.0F);
        field_3397.method_33425(-swing, 0.0F, 0.0F);
    }
}
