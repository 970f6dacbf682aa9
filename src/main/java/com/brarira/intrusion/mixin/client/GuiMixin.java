/*
 * Hides the HUD while the lockpick screen is open. The hook runs at the start of the HUD's render
 * and cancels the whole draw (hotbar, crosshair, health, ...) whenever ClientEvents.hideGui says
 * so, as the other loaders do by cancelling their pre-GUI render event.
 */
package com.brarira.intrusion.mixin.client;

import com.brarira.intrusion.client.ClientEvents;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips the HUD while lockpicking.
 */
@Mixin(class_329.class)
public abstract class GuiMixin {

    @Inject(method = "method_1753", at = @At("HEAD"), cancellable = true)
    private void intrusion$hideWhilePicking(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        if (ClientEvents.hideGui()) {
            ci.cancel();
        }
    }
}
