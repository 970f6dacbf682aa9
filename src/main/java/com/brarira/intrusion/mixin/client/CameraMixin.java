/*
 * Nudges the camera each frame, after it is positioned, for first-person effects. PickLean
 * supplies a positional offset that is added to the current position. KickAnimation supplies a
 * pitch offset for the partial tick, which is added to the current pitch. The shadowed members are
 * the camera's own setters and getters, which the hook uses to read and rewrite its pose.
 */
package com.brarira.intrusion.mixin.client;

import com.brarira.intrusion.client.KickAnimation;
import com.brarira.intrusion.client.PickLean;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Shifts the camera for the lockpick lean and dips it for the kick, after the
 * camera has been set up for the frame.
 */
@Mixin(class_4184.class)
public abstract class CameraMixin {

    @Shadow
    protected abstract void method_19322(class_243 position);

    @Shadow
    protected abstract void method_19325(float yaw, float pitch);

    @Shadow
    public abstract class_243 method_19326();

    @Shadow
    public abstract float method_19329();

    @Shadow
    public abstract float method_19330();

    @Inject(method = "method_19321", at = @At("TAIL"))
    private void intrusion$leanIn(class_1922 level, class_1297 entity, boolean detached,
                                  boolean mirror, float partialTick, CallbackInfo ci) {
        // Only the first-person camera is adjusted.
        if (detached) {
            return;
        }
        // A null offset means no lean is active, so the position is left as it is.
        class_243 drift = PickLean.cameraOffset(entity, method_19326());
        if (drift != null) {
            method_19322(method_19326().method_1019(drift));
        }

        float kick = KickAnimation.cameraPitch(partialTick);
        // An offset of exactly zero means no dip this frame, so the rotation call is skipped.
        if (kick != 0.0F) {
            // Pitch only, the yaw is left untouched.
            method_19325(method_19330(), method_19329() + kick);
        }
    }
}
