// Stand-in for Mojang DataFixerUpper's com.mojang.serialization.Codec: a named value shape, no encoding.
package com.mojang.serialization;

public interface Codec<A> {
    /** The value under one field of a map. */
    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name);
    }
}
