/*
 * Injects at the start of method_1481 on class_310 so that ClientEvents.onLevelUnload runs before
 * the current client level is replaced or cleared.
 */
package com.brarira.intrusion.fabric.mixin;

import com.brarira.intrusion.client.ClientEvents;

import net.minecraft.class_310;
import net.minecraft.class_434;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MinecraftMixin {

    @Shadow
    public class_638 field_1687;

    @Inject(method = "method_1481", at = @At("HEAD"))
    private void intrusion$levelUnload(class_638 next, class_434.class_9678 reason, CallbackInfo ci) {
        // When no level is set yet, there is nothing to unload, so the callback is skipped.
        if (field_1687 != null) {
            ClientEvents.onLevelUnload();
        }
    }
}
