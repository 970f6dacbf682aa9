/*
 * Holds off mouse turning while the lock approach owns the view. The hook runs at the start of
 * the entity's change of look and cancels it when LockApproach.holdsLook says the entity is the local
 * player on a walk, so the per-frame ease toward the lock is not fought by the mouse.
 */
package com.brarira.intrusion.mixin.client;

import com.brarira.intrusion.client.LockApproach;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Drops the local player's own turning during a lock approach.
 */
@Mixin(class_1297.class)
public abstract class EntityMixin {

    @Inject(method = "method_5872", at = @At("HEAD"), cancellable = true)
    private void intrusion$holdLook(double yaw, double pitch, CallbackInfo ci) {
        if (LockApproach.holdsLook((class_1297) (Object) this, yaw, pitch)) {
            ci.cancel();
        }
    }
}
