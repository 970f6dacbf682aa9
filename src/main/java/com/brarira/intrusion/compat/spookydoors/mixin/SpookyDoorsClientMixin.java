/*
 * Cancels Spooky Doors' use-input handler for action value 1 whenever
 * SpookyDoorsClientCompat.clickIsForLock claims the click. The handler then returns false without
 * running its own door handling.
 */
package com.brarira.intrusion.compat.spookydoors.mixin;

import com.brarira.intrusion.compat.spookydoors.SpookyDoorsClientCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps Spooky Doors from handling a use input that is meant for a lock.
 */
@Mixin(targets = "net/blay09/mods/spookydoors/client/SpookyDoorsClient", remap = false)
public abstract class SpookyDoorsClientMixin {
    @Inject(method = "handleUseInput(I)Z", at = @At("HEAD"), cancellable = true)
    private static void intrusion$letLocksHaveTheClick(int action, CallbackInfoReturnable<Boolean> cir) {
        // Any other action value goes through unchanged, and clickIsForLock isn't called for it.
        if (action == 1 && SpookyDoorsClientCompat.clickIsForLock()) {
            cir.setReturnValue(false);
        }
    }
}
