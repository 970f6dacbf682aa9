/*
 * Mirrors a loader-neutral ConfigSpec as a native NeoForge ModConfigSpec. It opens and closes
 * nested sections from the dotted section names, defines one entry per value, and keeps a Runnable
 * for each entry that copies the loaded value back into the ConfigSpec value. Those copiers run
 * whenever NeoForge loads or reloads this particular spec, and only a reload also fires the
 * caller's callback.
 */
package com.brarira.intrusion.neoforge;

import com.brarira.intrusion.config.ConfigSpec;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

final class NativeConfig {
    private NativeConfig() {}

    static void register(ModContainer container, IEventBus modBus, ModConfig.Type type,
                                 ConfigSpec spec, Runnable onReload) {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // One copier per defined value, in spec order; running them all syncs every ConfigSpec
        // value from the NeoForge config.
        List<Runnable> copies = new ArrayList<>();

        // Sections currently pushed on the builder, outermost first; it starts empty, at the root.
        List<String> path = List.of();

        for (ConfigSpec.Value<?> value : spec.values()) {
            // Moving between sections only pops back to the common prefix and pushes the rest. For
            // example, going from path [a, b] to group [a, c] gives shared = 1, pops one level and
            // pushes c with the comment for "a.c". An empty section name returns to the root.
            List<String> group = value.section().isEmpty() ? List.of() : List.of(value.section().split("\\."));
            int shared = 0;
            while (shared < path.size() && shared < group.size() && path.get(shared).equals(group.get(shared))) {
                shared++;
            }
            if (path.size() > shared) builder.pop(path.size() - shared);
            for (int i = shared; i < group.size(); i++) {
                // A section comment is looked up by the dotted prefix up to this level and
                // attached each time that section is pushed.
                List<String> comment = spec.sectionComment(String.join(".", group.subList(0, i + 1)));
                if (comment != null) builder.comment(comment.toArray(String[]::new));
                builder.push(group.get(i));
            }
            path = group;

            if (value.comment() != null) builder.comment(value.comment().toArray(String[]::new));
            copies.add(define(builder, value));
        }

        // Closes any sections still open after the last value, so the builder is back at the root
        // before build.
        if (!path.isEmpty()) builder.pop(path.size());

        ModConfigSpec own = builder.build();
        container.registerConfig(type, own);

        modBus.addListener((ModConfigEvent.Loading event) -> {
            // Every config registered on this container raises events on the same mod bus,
            // including the server and client configs registered through this method; comparing
            // with this spec by identity keeps each listener to its own file.
            if (event.getConfig().getSpec() == own) copies.forEach(Runnable::run);
        });
        modBus.addListener((ModConfigEvent.Reloading event) -> {
            if (event.getConfig().getSpec() != own) return;
            copies.forEach(Runnable::run);
            // onReload runs after the copiers, so the callback sees the new values; the first load
            // deliberately leaves it out.
            onReload.run();
        });
    }

    /**
     * Defines the native entry that matches the value's concrete type, using its key, fallback and
     * bounds, and returns a copier that reads the native value into it. A value of any other type
     * throws here, while the spec is being built.
     */
    private static Runnable define(ModConfigSpec.Builder builder, ConfigSpec.Value<?> value) {
        if (value instanceof ConfigSpec.BooleanValue b) {
            ModConfigSpec.BooleanValue own = builder.define(b.key(), b.fallback().booleanValue());
            return () -> b.set(own.get());
        }
        if (value instanceof ConfigSpec.IntValue i) {
            ModConfigSpec.IntValue own = builder.defineInRange(i.key(), i.fallback().intValue(), i.min(), i.max());
            return () -> i.set(own.get());
        }
        if (value instanceof ConfigSpec.DoubleValue d) {
            ModConfigSpec.DoubleValue own = builder.defineInRange(d.key(), d.fallback().doubleValue(), d.min(), d.max());
            return () -> d.set(own.get());
        }
        if (value instanceof ConfigSpec.EnumValue<?> e) return defineEnum(builder, e);
        if (value instanceof ConfigSpec.StringListValue l) {
            List<String> fallback = l.fallback();
            // The key is passed as a one-element path, new list elements default to an empty
            // string, and only String elements pass validation.
            ModConfigSpec.ConfigValue<List<? extends String>> own = builder.defineListAllowEmpty(
                    List.of(l.key()), () -> fallback, () -> "", o -> o instanceof String);
            // The loaded list is copied into a fresh ArrayList before being stored in the
            // ConfigSpec value.
            return () -> l.set(new ArrayList<>(own.get()));
        }
        throw new IllegalArgumentException("Intrusion: no NeoForge config type for " + value.key());
    }

    /**
     * A separate generic method binds the wildcard EnumValue<?> to a concrete E, which defineEnum
     * needs for its enum type.
     */
    private static <E extends Enum<E>> Runnable defineEnum(ModConfigSpec.Builder builder,
                                                           ConfigSpec.EnumValue<E> value) {
        ModConfigSpec.EnumValue<E> own = builder.defineEnum(value.key(), value.fallback());
        return () -> value.set(own.get());
    }
}
