/*
 * Keeps locked doors shut on the server by cancelling two vanilla paths that could open them: the
 * neighbor-update hook that reacts to redstone, and the set-open call. Both ask
 * DoorLocks.isLocked. When a powered, closed, locked door is refused, the mixin still records the
 * powered flag itself and plays a rattle at the lower half, so the door acts as held shut instead
 * of ignoring the signal.
 */
package com.brarira.intrusion.mixin;

import com.brarira.intrusion.lock.DoorLocks;
import com.brarira.intrusion.registry.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2323.class)
public abstract class DoorBlockMixin {

    // A locked door is bolted shut, so it ignores redstone: the neighbor update
    // that would open a closed door is swallowed while the door is locked.
    @Inject(method = "method_9612", at = @At("HEAD"), cancellable = true)
    private void intrusion$ignorePowerWhileLocked(class_2680 state, class_1937 level, class_2338 pos,
                                                  class_2248 neighborBlock, class_2338 neighborPos,
                                                  boolean movedByPiston, CallbackInfo ci) {
        // Returns early on the client and when the door is already open, since there is nothing to
        // keep shut. It also returns when the neighbor is the same block, which covers updates
        // coming from the door's own other half.
        if (level.field_9236 || state.method_11654(class_2323.field_10945) || state.method_27852(neighborBlock)) {
            return;
        }
        // The lower half checks itself and its top half, the top half itself
        // and the lower half.
        boolean lowerHalf = state.method_11654(class_2323.field_10946) == class_2756.field_12607;
        boolean powered = level.method_49803(pos)
            || level.method_49803(pos.method_10093(lowerHalf ? class_2350.field_11036 : class_2350.field_11033));
        if (!powered || !DoorLocks.isLocked(level, pos, state)) {
            return;
        }
        // Cancelling skips the vanilla handler entirely, so the powered flag below has to be
        // written here or it would never change.
        ci.cancel();
        // Record POWERED as vanilla would, guarded so a held signal doesn't
        // repeat the update every time; only the lower half rattles.
        if (!state.method_11654(class_2323.field_10940)) {
            // Flag 2 sends the change to clients without notifying neighbors.
            level.method_8652(pos, state.method_11657(class_2323.field_10940, true), 2);
            if (lowerHalf) {
                level.method_8396(null, pos, ModSounds.LOCK_RATTLE.get(),
                    class_3419.field_15245, 0.6F, 1.0F);
            }
        }
    }

    // Opening through setOpen is refused too while locked; closing is untouched.
    // Lock state is only checked server side.
    @Inject(method = "method_10033", at = @At("HEAD"), cancellable = true)
    private void intrusion$refuseToOpenWhileLocked(@Nullable class_1297 entity, class_1937 level, class_2680 state,
                                                   class_2338 pos, boolean open, CallbackInfo ci) {
        // Only requests to open are checked, and a null entity goes through the same lock test.
        if (open && !level.field_9236 && DoorLocks.isLocked(level, pos, state)) {
            ci.cancel();
        }
    }
}
