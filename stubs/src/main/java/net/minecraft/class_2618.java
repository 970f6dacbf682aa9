// Stand-in for Minecraft 1.21.1 net.minecraft.block.entity.LidOpenable (intermediary class_2618): a lid's opening.
package net.minecraft;

public interface class_2618 {
    /** getAnimationProgress: 0 shut, 1 open. */
    float method_11274(float tickDelta);
}
