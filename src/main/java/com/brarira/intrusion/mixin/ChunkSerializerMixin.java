/*
 * Piggybacks on chunk save and load to persist ChunkLocks under the intrusion:locks key. The write
 * hook runs after the chunk tag is built and adds the lock tag to it. The read hook runs after the
 * chunk is decoded and loads the saved tag into the ChunkLocks of the wrapped chunk. Both hooks
 * inject at RETURN, so they see the finished result instead of replacing it.
 */
package com.brarira.intrusion.mixin;

import com.brarira.intrusion.lock.ChunkLocks;

import net.minecraft.class_1923;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2791;
import net.minecraft.class_2818;
import net.minecraft.class_2821;
import net.minecraft.class_2839;
import net.minecraft.class_2852;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_9240;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Chunk persistence for locks: save writes the ChunkLocks tag into the chunk's
 * NBT root, load seeds the wrapped LevelChunk from it.
 */
@Mixin(class_2852.class)
public abstract class ChunkSerializerMixin {

    @Inject(method = "method_12410", at = @At("RETURN"))
    private static void intrusion$writeLocks(class_3218 level, class_2791 chunk,
                                             CallbackInfoReturnable<class_2487> cir) {
        // Only full chunks carry locks.
        if (chunk instanceof class_2818 levelChunk) {
            ChunkLocks locks = ChunkLocks.of(levelChunk);
            // The pending marker has to persist on its own, even with no locks yet.
            if (!locks.isEmpty() || locks.pendingGeneration()) {
                // Adds the entry to the returned root tag itself, so the return value never has to
                // be swapped.
                cir.getReturnValue().method_10566(ChunkLocks.SAVE_KEY, locks.save());
            }
        }
    }

    @Inject(method = "method_12395", at = @At("RETURN"))
    private static void intrusion$readLocks(class_3218 level, class_4153 poi, class_9240 info,
                                            class_1923 pos, class_2487 tag, CallbackInfoReturnable<class_2839> cir) {
        // Any other result type has no wrapped full chunk to seed, so it is skipped.
        if (!(cir.getReturnValue() instanceof class_2821 imposter)) {
            return;
        }
        // Older saves kept the tag under `ForgeCaps`; read it from there when
        // the current key is missing, so it re-persists under the new key.
        class_2520 saved = tag.method_10580(ChunkLocks.SAVE_KEY);
        if (saved == null && tag.method_10573("ForgeCaps", 10)) {
            saved = tag.method_10562("ForgeCaps").method_10580(ChunkLocks.LEGACY_FORGE_KEY);
        }
        if (saved != null) {
            // The loaded state lands on the chunk returned by the wrapper's accessor, which is
            // found through the same ChunkLocks.of lookup the write hook uses.
            ChunkLocks.of(imposter.method_12240()).load(saved);
        }
    }
}
