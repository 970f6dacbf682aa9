/*
 * Ends a player's lockpicking when they are hurt. The hook runs where the server player's damage
 * returns and, when the damage was taken and interrupt_on_damage is on, closes their session with
 * INTERRUPTED; players who aren't picking are passed over before the setting is read.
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

    @Inject(method = "method_5643", at = @At("RETURN"))
    private void intrusion$interruptPicking(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_3222 player = (class_3222) (Object) this;
        if (cir.getReturnValueZ() && PickSessions.isPicking(player) && IntrusionConfig.INTERRUPT_ON_DAMAGE.get()) {
            PickSessions.close(player, PickEvent.INTERRUPTED);
        }
    }
}
