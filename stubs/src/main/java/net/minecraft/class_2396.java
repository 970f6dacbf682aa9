// Stand-in for Minecraft 1.21.1 net.minecraft.particle.ParticleType (intermediary class_2396): a kind of particle and the codecs of its options.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_2396<T extends class_2394> {
    /** alwaysShow: whether the particle shows whatever the particle setting (unused here). */
    protected class_2396(boolean alwaysShow) {
    }

    /** getCodec */
    public abstract MapCodec<T> method_29138();

    /** getPacketCodec */
    public abstract class_9139<? super class_9129, T> method_56179();
}
