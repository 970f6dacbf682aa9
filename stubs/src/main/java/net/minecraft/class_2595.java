// Stand-in for Minecraft 1.21.1 net.minecraft.block.entity.ChestBlockEntity (intermediary class_2595): a 27-slot chest.
package net.minecraft;

public class class_2595 extends class_2621 implements class_2618 {
    public class_2595(class_2338 pos) {
        super(pos, 27);
    }

    /** getAnimationProgress: the lid stays shut in the stand-in. */
    @Override
    public float method_11274(float tickDelta) {
        return 0.0F;
    }
}
