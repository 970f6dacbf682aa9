/*
 * Lets the lock approach steer the local player. The hook runs in the client player's movement
 * tick right after the input has read the keys for the tick, and before the player crouches and
 * walks with it, so LockApproach.onMovementInput can replace the keys with its steering toward
 * the stand point, or keep the crouch held after arriving.
 */
package com.brarira.intrusion.mixin.client;

import com.brarira.intrusion.client.LockApproach;

import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Overrides the local player's movement input while a lock approach is running.
 */
@Mixin(class_746.class)
public abstract class LocalPlayerMixin {

    @Shadow
    public class_744 field_3913;

    @Inject(method = "method_6007",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_744;method_3129(ZF)V", shift = At.Shift.AFTER))
    private void intrusion$steerApproach(CallbackInfo ci) {
        LockApproach.onMovementInput((class_746) (Object) this, field_3913);
    }
}
