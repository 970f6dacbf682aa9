/*
 * Declares the kick smoke particle type as an unregistered entry whose save and network codecs
 * come from KickSmokeOptions.
 */
package com.brarira.intrusion.registry;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2396;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ModParticles {
    private ModParticles() {
    }

    public static final Registered<class_2396<KickSmokeOptions>> KICK_SMOKE = new Registered<>("kick_smoke", () -> new class_2396<KickSmokeOptions>(false) {
        @Override
        public MapCodec<KickSmokeOptions> method_29138() {
            return KickSmokeOptions.CODEC;
        }

        @Override
        public class_9139<? super class_9129, KickSmokeOptions> method_56179() {
            return KickSmokeOptions.STREAM_CODEC;
        }
    });
}
