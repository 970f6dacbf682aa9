// Stand-in for Minecraft 1.21.1 net.minecraft.network.codec.PacketCodec (intermediary class_9139): a value's wire form, only built and registered here.
package net.minecraft;

import java.util.function.Function;

/** Payloads travel in memory in the stand-ins, so no codec ever reads or writes a buffer. */
public interface class_9139<B, V> {

    /** xmap: the same wire form, mapped to another value type. */
    default <O> class_9139<B, O> method_56432(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        return new class_9139<>() {
        };
    }

    /** cast: the same codec used on a more specific buffer type. */
    @SuppressWarnings("unchecked")
    default <S extends B> class_9139<S, V> method_56430() {
        return (class_9139<S, V>) this;
    }
}
