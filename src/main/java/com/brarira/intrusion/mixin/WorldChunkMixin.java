/*
 * Gives every full chunk its ChunkLocks: the chunk implements ChunkLocks.Holder and keeps the locks
 * in a field of its own, which ChunkLocks.of reads. A chunk built from a finished ProtoChunk is a
 * newly generated one, so that constructor marks its locks as pending generation for
 * LockGeneration to roll once the chunk loads. Chunks read back from a save are built another way
 * and keep whatever flag their saved locks carry.
 */
package com.brarira.intrusion.mixin;

import com.brarira.intrusion.lock.ChunkLocks;

import javax.annotation.Nullable;

import net.minecraft.class_2818;
import net.minecraft.class_2839;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2818.class)
public abstract class WorldChunkMixin implements ChunkLocks.Holder {

    @Unique
    private final ChunkLocks intrusion$locks = new ChunkLocks();

    @Override
    public ChunkLocks intrusion$locks() {
        return intrusion$locks;
    }

    @Inject(method = "<init>(Lnet/minecraft/class_3218;Lnet/minecraft/class_2839;Lnet/minecraft/class_2818$class_6829;)V",
            at = @At("RETURN"))
    private void intrusion$markNewlyGenerated(class_3218 level, class_2839 protoChunk,
                                              @Nullable class_2818.class_6829 entityLoader, CallbackInfo ci) {
        intrusion$locks.setPendingGeneration(true);
    }
}
