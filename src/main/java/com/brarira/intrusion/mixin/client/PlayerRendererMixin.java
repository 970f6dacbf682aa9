/*
 * Brackets each player render for the kick pose. beforeRenderPlayer runs at the start, with the
 * partial tick and the pose stack, and pushes the body lean for a player mid-kick; afterRenderPlayer
 * runs at the end with the same stack and pops it, so the stack stays balanced for every player.
 */
package com.brarira.intrusion.mixin.client;

import com.brarira.intrusion.client.KickAnimation;

import net.minecraft.class_1007;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Leans a kicking player's body in third person.
 */
@Mixin(class_1007.class)
public abstract class PlayerRendererMixin {

    @Inject(method = "method_4215", at = @At("HEAD"))
    private void intrusion$beginKickPose(class_742 player, float yaw, float tickDelta, class_4587 matrices,
                                         class_4597 vertexConsumers, int light, CallbackInfo ci) {
        KickAnimation.beforeRenderPlayer(player, tickDelta, matrices);
    }

    @Inject(method = "method_4215", at = @At("TAIL"))
    private void intrusion$endKickPose(class_742 player, float yaw, float tickDelta, class_4587 matrices,
                                       class_4597 vertexConsumers, int light, CallbackInfo ci) {
        KickAnimation.afterRenderPlayer(player, matrices);
    }
}
