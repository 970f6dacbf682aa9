/*
 * Particle options for the kick smoke effect, carrying the block state the smoke takes its look
 * from, with a save codec and a network codec for that state.
 */
package com.brarira.intrusion.registry;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2248;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2680;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Kick smoke particle options, carrying the block state the puff comes from. */
public record KickSmokeOptions(class_2680 state) implements class_2394 {
    /**
     * Reads and writes the state under the "block_state" key and wraps it in this record.
     */
    public static final MapCodec<KickSmokeOptions> CODEC =
        class_2680.field_24734.fieldOf("block_state").xmap(KickSmokeOptions::new, KickSmokeOptions::state);

    /**
     * Network codec built over the block-state table, mapped to and from the record through its
     * state accessor.
     */
    public static final class_9139<class_9129, KickSmokeOptions> STREAM_CODEC =
        class_9135.method_56371(class_2248.field_10651)
            .method_56432(KickSmokeOptions::new, KickSmokeOptions::state).method_56430();

    @Override
    public class_2396<?> method_10295() {
        return ModParticles.KICK_SMOKE.get();
    }
}
