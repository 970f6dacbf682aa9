// Stand-in for Minecraft 1.21.1 net.minecraft.registry.entry.RegistryEntry (intermediary class_6880) with one plain Reference (class_6883).
package net.minecraft;

import java.util.Optional;

import javax.annotation.Nullable;

/** A value as held by a registry: its key (no tags are bound), or a bare value with none. */
public interface class_6880<T> {
    /** isIn */
    boolean method_40220(class_6862<T> tag);

    /** getKey: empty for a value outside any registry. */
    Optional<class_5321<T>> method_40230();

    /** of: a bare value, in no registry and no tag. */
    static <T> class_6880<T> method_40223(T value) {
        return new class_6883<>(null, value);
    }

    /** RegistryEntry.Reference: an entry of a stand-in registry (or a bare value when it has none). */
    final class class_6883<T> implements class_6880<T> {
        @Nullable
        private final class_5321<T> key;
        private final T value;

        class_6883(@Nullable class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public T comp_349() {
            return value;
        }

        /** No tags are bound in the stand-ins. */
        @Override
        public boolean method_40220(class_6862<T> tag) {
            return false;
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.ofNullable(key);
        }
    }
}
