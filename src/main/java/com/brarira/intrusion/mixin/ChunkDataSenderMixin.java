/*
 * Follows every chunk the server sends to a player with that chunk's locks, so the client knows
 * them from the moment the chunk arrives. The hook runs at the end of the static send, after the
 * chunk's own packet, and DoorLocks.sendChunk sends nothing for a chunk without locks.
 */
package com.brarira.intrusion.mixin;

import com.brarira.intrusion.lock.DoorLocks;

import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3244;
import net.minecraft.class_8608;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8608.class)
public abstract class ChunkDataSenderMixin {

    @Inject(method = "method_52388", at = @At("TAIL"))
    private static void intrusion$sendLocks(class_3244 handler, class_3218 level, class_2818 chunk, CallbackInfo ci) {
        DoorLocks.sendChunk(handler.field_14140, chunk);
    }
}
