/*
 * Wraps a message's encoded bytes as a vanilla custom payload on the mod's channel id. TYPE ties
 * the payload to IntrusionNetwork.CHANNEL. CODEC adapts a stock codec through the record's
 * constructor and data accessor, so the payload pipeline carries the bytes unchanged.
 */
package com.brarira.intrusion.network;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Intrusion's one custom payload: the encoded bytes of a message, built and
 * decoded by {@link IntrusionNetwork}.
 */
public record IntrusionPayload(byte[] data) implements class_8710 {

    public static final class_8710.class_9154<IntrusionPayload> TYPE =
        new class_8710.class_9154<>(IntrusionNetwork.CHANNEL);

    public static final class_9139<class_2540, IntrusionPayload> CODEC =
        class_9135.field_48987.method_56432(IntrusionPayload::new, IntrusionPayload::data).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
