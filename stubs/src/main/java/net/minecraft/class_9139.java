// Stand-in for Minecraft 1.21.1 net.minecraft.network.codec.PacketCodec (intermediary class_9139): reads and writes one value on a buffer.
package net.minecraft;

import java.util.function.Function;

public interface class_9139<B, V> {

    V decode(B buf);

    void encode(B buf, V value);

    /** xmap: the same wire form, mapped to another value type. */
    default <O> class_9139<B, O> method_56432(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        class_9139<B, V> codec = this;
        return new class_9139<>() {
            @Override
            public O decode(B buf) {
                return to.apply(codec.decode(buf));
            }

            @Override
            public void encode(B buf, O value) {
                codec.encode(buf, from.apply(value));
            }
        };
    }

    /** cast: the same codec used on a more specific buffer type. */
    @SuppressWarnings("unchecked")
    default <S extends B> class_9139<S, V> method_56430() {
        return (class_9139<S, V>) this;
    }
}
