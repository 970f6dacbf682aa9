/*
 * Poses the legs of a kicking player. The hook runs at the end of the biped model's angle setup,
 * after the walk has set the legs, and hands player models to KickAnimation.applyBodyPose, which
 * acts only for the player bracketed by the renderer's beforeRenderPlayer and afterRenderPlayer.
 */
package com.brarira.intrusion.mixin.client;

import com.brarira.intrusion.client.KickAnimation;

import net.minecraft.class_1309;
import net.minecraft.class_572;
import net.minecraft.class_591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Writes the kick's leg angles over the model's own.
 */
@Mixin(class_572.class)
public abstract class HumanoidModelMixin {

    @Inject(method = "method_17087", at = @At("TAIL"))
    private void intrusion$kickLegs(class_1309 entity, float limbAngle, float limbDistance, float animationProgress,
                                    float headYaw, float headPitch, CallbackInfo ci) {
        // Only player models carry the pants layers the pose copies onto.
        if ((Object) this instanceof class_591<?> model) {
            KickAnimation.applyBodyPose(model, entity);
        }
    }
}
