/*
 * Holds one registry entry's name and factory until a loader registers it and binds the result,
 * after which get hands out the registered value.
 */
package com.brarira.intrusion.registry;

import java.util.function.Supplier;

/**
 * A registry entry awaiting its loader.
 *
 * <p>The entry holds its name and a factory; the loader registers it and binds
 * the value it produced.
 */
public final class Registered<T> implements Supplier<T> {
    private final String name;
    private final Supplier<? extends T> factory;
    private Supplier<? extends T> value;

    Registered(String name, Supplier<? extends T> factory) {
        this.name = name;
        this.factory = factory;
    }

    public String name() {
        return name;
    }

    /** Builds a fresh instance from the factory. */
    public T create() {
        return factory.get();
    }

    /** Binds the deferred value the loader's registrar produced. */
    public void bind(Supplier<? extends T> registered) {
        this.value = registered;
    }

    /**
     * Throws until bind has been called, so reading an entry before its loader has registered it
     * fails loudly instead of returning null.
     */
    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Intrusion: " + name + " isn't registered yet");
        }
        return value.get();
    }
}
