/*
 * Runs at the start of the server door's operate. When blocksOpening refuses the entity, the
 * operation is cancelled before anything changes, the door's state is re-sent to clients and the
 * lock rattles. Allowed swings pass through untouched.
 */
package com.brarira.intrusion.compat.spookydoors.mixin;

import com.brarira.intrusion.compat.spookydoors.SpookyDoorsCompat;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels a locked door's swing toward open on the server, syncs the door back to the
 * clients and rattles the lock at the one who pushed.
 */
@Mixin(targets = "net/blay09/mods/spookydoors/core/ServerSpookyDoor", remap = false)
public abstract class ServerSpookyDoorMixin {
    @Shadow @Final private class_3218 level;
    @Shadow @Final private class_2338 pos;

    @Shadow public abstract void syncToClients();

    @Inject(method = "operate", at = @At("HEAD"), cancellable = true)
    private void intrusion$stayShutWhileLocked(class_1297 entity, float from, float to, CallbackInfo ci) {
        if (!SpookyDoorsCompat.blocksOpening(level, pos, from, to, entity)) {
            return;
        }
        ci.cancel();
        // Sends the server's unchanged door state to clients, so any client that judged the swing
        // differently is set back.
        syncToClients();
        // rattle only sounds for players, and at most once per ten ticks per door.
        SpookyDoorsCompat.rattle(level, pos, entity);
    }
}
