/*
 * Hooks the block removal path shared by every block at its start and forwards real removals on a
 * server level to DoorLocks. The lower half of a door clears the door's lock, and a chest that
 * DoorLocks.isChest accepts clears its own lock. Client levels and replacements by the same block
 * return before any lock is touched.
 */
package com.brarira.intrusion.mixin;

import com.brarira.intrusion.lock.DoorLocks;

import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4970.class)
public abstract class BlockBehaviourMixin {

    // A door or lockable chest whose block is removed takes its lock with it.
    // The same-block guard keeps same-block updates (facing changes and the
    // like) from counting as a removal.
    @Inject(method = "method_9536", at = @At("HEAD"))
    private void intrusion$dropLock(class_2680 state, class_1937 level, class_2338 pos,
                                    class_2680 newState, boolean movedByPiston, CallbackInfo ci) {
        // The pattern binding both filters out client levels and supplies the server level that
        // the DoorLocks calls need.
        if (!(level instanceof class_3218 serverLevel) || state.method_27852(newState.method_26204())) {
            return;
        }
        if ((Object) this instanceof class_2323
            && state.method_11654(class_2323.field_10946) == class_2756.field_12607) {
            DoorLocks.onDoorRemoved(serverLevel, pos);
        } else if ((Object) this instanceof class_2281 && DoorLocks.isChest(state)) {
            DoorLocks.onChestRemoved(serverLevel, pos, state, true);
        }
    }
}
