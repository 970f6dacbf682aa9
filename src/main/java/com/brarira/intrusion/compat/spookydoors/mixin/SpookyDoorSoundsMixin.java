/*
 * Skips Spooky Doors' transition sound whenever blocksOpening refuses the same from and to values
 * for the same entity. A refused swing is therefore silent, and the server-side rattle is what
 * gets heard.
 */
package com.brarira.intrusion.compat.spookydoors.mixin;

import com.brarira.intrusion.compat.spookydoors.SpookyDoorsCompat;

import net.blay09.mods.spookydoors.core.SpookyDoor;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Silences the transition sound of a swing that the lock refuses.
 */
@Mixin(targets = "net/blay09/mods/spookydoors/sounds/SpookyDoorSounds", remap = false)
public abstract class SpookyDoorSoundsMixin {
    @Inject(method = "playTransition", at = @At("HEAD"), cancellable = true)
    private static void intrusion$quietWhileLocked(SpookyDoor door, class_1297 entity, float from, float to, CallbackInfo ci) {
        // Uses the same arguments as the operate check, so the sound and the swing are refused
        // together.
        if (SpookyDoorsCompat.blocksOpening(door.level(), door.pos(), from, to, entity)) {
            ci.cancel();
        }
    }
}
