/*
 * Gives the lock approach its per-frame step. The hook runs at the start of each rendered frame,
 * before the camera is placed, so the view LockApproach.onRenderFrame eases toward the lock is
 * the one drawn in the same frame.
 */
package com.brarira.intrusion.mixin.client;

import com.brarira.intrusion.client.LockApproach;

import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Turns the view toward the lock once per frame during a lock approach.
 */
@Mixin(class_757.class)
public abstract class GameRendererMixin {

    @Inject(method = "method_3192", at = @At("HEAD"))
    private void intrusion$easeApproachView(class_9779 tickCounter, boolean tick, CallbackInfo ci) {
        LockApproach.onRenderFrame();
    }
}
