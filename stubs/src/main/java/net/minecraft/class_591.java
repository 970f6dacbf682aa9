// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.entity.model.PlayerEntityModel (intermediary class_591): the legs plus their pants layers.
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {

    public final class_630 field_3479;
    public final class_630 field_3482;

    public class_591(class_630 root, boolean thinArms) {
        super(root);
        this.field_3479 = root.getChild("right_pants");
        this.field_3482 = root.getChild("left_pants");
    }
}
