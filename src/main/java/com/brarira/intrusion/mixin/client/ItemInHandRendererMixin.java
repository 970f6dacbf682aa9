/*
 * First-person draws for the lockpick hands and the kick leg. While PickHands.active, each hand's
 * first-person item draw is cancelled so the vanilla arms and items don't show under the rig, and
 * the main hand's call draws the rig in their place with that hand's equip progress. The kick leg
 * is drawn after both hands and before the hand buffers are flushed, so it lands in the same
 * batch and shows over the view.
 */
package com.brarira.intrusion.mixin.client;

import com.brarira.intrusion.client.KickAnimation;
import com.brarira.intrusion.client.PickHands;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Swaps the first-person hands for the lockpick rig and adds the kicking leg.
 */
@Mixin(class_759.class)
public abstract class ItemInHandRendererMixin {

    @Inject(method = "method_3228", at = @At("HEAD"), cancellable = true)
    private void intrusion$pickHands(class_742 player, float tickDelta, float pitch, class_1268 hand,
                                     float swingProgress, class_1799 item, float equipProgress,
                                     class_4587 matrices, class_4597 vertexConsumers, int light,
                                     CallbackInfo ci) {
        if (!PickHands.active()) {
            return;
        }
        // The rig holds both the pick and the wrench, so it is drawn once, for the main hand, and
        // neither hand draws its own arm or item.
        if (hand == class_1268.field_5808) {
            PickHands.render(equipProgress, matrices, vertexConsumers, light);
        }
        ci.cancel();
    }

    @Inject(method = "method_22976",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4597$class_4598;method_22993()V"))
    private void intrusion$kickLeg(float tickDelta, class_4587 matrices, class_4597.class_4598 vertexConsumers,
                                   class_746 player, int light, CallbackInfo ci) {
        KickAnimation.renderFirstPersonLeg(matrices, vertexConsumers, player, light, tickDelta);
    }
}
