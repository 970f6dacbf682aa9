/*
 * Ends a player's lockpicking when they are hurt. The hook runs at the start of the server
 * player's damage and, while interrupt_on_damage is on, closes their session with INTERRUPTED;
 * players who aren't picking are passed over before the setting is read.
 */
package com.brarira.intrusion.mixin;

import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.pick.PickEvent;
import com.brarira.intrusion.pick.PickSessions;

import net.minecraft.class_1282;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {

    @Inject(method = "method_5643", at = @At("HEAD"))
    private void intrusion$interruptPicking(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_3222 player = (class_3222) (Object) this;
        if (PickSessions.isPicking(player) && IntrusionConfig.INTERRUPT_ON_DAMAGE.get()) {
            PickSessions.close(player, PickEvent.INTERRUPTED);
        }
    }
}
