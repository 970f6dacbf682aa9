// Stand-in for Mojang DataFixerUpper's com.mojang.serialization.MapCodec: a map field's value shape, no encoding.
package com.mojang.serialization;

import java.util.function.Function;

public class MapCodec<A> {
    private final String field;

    public MapCodec(String field) {
        this.field = field;
    }

    /** The same field read as another type through the two conversions. */
    public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return new MapCodec<>(field);
    }
}
