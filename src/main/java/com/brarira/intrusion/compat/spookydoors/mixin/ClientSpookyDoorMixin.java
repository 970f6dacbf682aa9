/*
 * Runs at the start of the client door's percentOpen setter. When blocksOpening refuses the local
 * player, the call is cancelled and the stored percentOpen keeps its old value.
 */
package com.brarira.intrusion.compat.spookydoors.mixin;

import com.brarira.intrusion.compat.spookydoors.SpookyDoorsCompat;

import java.lang.ref.WeakReference;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Holds back a locked door's swing toward open on the client, judged for the local player.
 */
@Mixin(targets = "net/blay09/mods/spookydoors/core/ClientSpookyDoor", remap = false)
public abstract class ClientSpookyDoorMixin {
    /**
     * The target holds the level weakly, so it can be gone, and the check is skipped then.
     */
    @Shadow @Final private WeakReference<class_1937> level;
    @Shadow @Final private class_2338 basePos;
    @Shadow private float percentOpen;

    @Inject(method = "percentOpen(F)V", at = @At("HEAD"), cancellable = true)
    private void intrusion$stayShutWhileLocked(float to, CallbackInfo ci) {
        class_1937 doorLevel = level.get();
        // The shadowed percentOpen is the current value and is passed as from. A null local player
        // counts as a non-player, so a locked door then stays shut.
        if (doorLevel != null && SpookyDoorsCompat.blocksOpening(doorLevel, basePos, percentOpen, to, class_310.method_1551().field_1724)) {
            ci.cancel();
        }
    }
}
