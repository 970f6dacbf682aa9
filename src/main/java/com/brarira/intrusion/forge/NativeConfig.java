/*
 * Turns a platform-neutral ConfigSpec into a ForgeConfigSpec, registers it for one config type,
 * and keeps the descriptor's values in sync with Forge. register walks the values in spec order,
 * opening and closing builder sections from each value's dotted section path, while define creates
 * the matching Forge value and returns a runnable that copies it into the descriptor. The Loading
 * and Reloading listeners both run every copy, and only Reloading calls onReload afterwards, so
 * the callback always sees fresh values.
 */
package com.brarira.intrusion.forge;

import com.brarira.intrusion.config.ConfigSpec;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Registers the shared {@link ConfigSpec} descriptor with Forge natively — real {@code ForgeConfigSpec}
 * building, sections, and the load/reload events.
 */
final class NativeConfig {

	private NativeConfig() {
	}

	/**
	 * Builds, registers, and lifecycle-hooks the spec onto Forge. Each underlying Forge value is cached
	 * into a runnable that copies it into the descriptor; the on-load listener runs those, and the
	 * on-reload listener runs those and then {@code onReload}.
	 */
	static void register(IEventBus modBus, ModConfig.Type type, ConfigSpec spec, Runnable onReload) {
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
		// One copy runnable per value, kept in spec order.
		List<Runnable> copies = new ArrayList<>();

		List<String> path = List.of();
		for (ConfigSpec.Value<?> value : spec.values()) {
			// An empty section string means top level, and "a.b" becomes the list [a, b].
			List<String> section = value.section().isEmpty()
					? List.of() : List.of(value.section().split("\\."));

			// Dotted sections are one nesting level each, so close exactly the levels the
			// descriptor leaves and open the ones it enters.
			int shared = 0;
			// Example: moving from path [lock, door] to section [lock, key] gives shared 1, so one
			// level (door) is popped and key is pushed.
			while (shared < path.size() && shared < section.size()
					&& path.get(shared).equals(section.get(shared))) {
				shared++;
			}
			if (path.size() > shared) {
				builder.pop(path.size() - shared);
			}
			for (int i = shared; i < section.size(); i++) {
				// The comment is looked up by the dotted path up to this level, such as "lock"
				// then "lock.key", and is set before push so the builder attaches it to the
				// section being opened.
				List<String> comment = spec.sectionComment(
						String.join(".", section.subList(0, i + 1)));
				if (comment != null) {
					builder.comment(comment.toArray(String[]::new));
				}
				builder.push(section.get(i));
			}
			path = section;

			if (value.comment() != null) {
				builder.comment(value.comment().toArray(String[]::new));
			}
			copies.add(define(builder, value));
		}
		// Closes whatever sections the last value left open so the builder is at top level before
		// build.
		if (!path.isEmpty()) {
			builder.pop(path.size());
		}

		ForgeConfigSpec own = builder.build();
		ModLoadingContext.get().registerConfig(type, own);

		modBus.addListener(EventPriority.NORMAL, false, ModConfigEvent.Loading.class, event -> {
			// The mod bus carries events for all of the mod's configs, so each listener compares
			// the spec by identity and ignores events for the other registration.
			if (event.getConfig().getSpec() == own) {
				copies.forEach(Runnable::run);
			}
		});
		modBus.addListener(EventPriority.NORMAL, false, ModConfigEvent.Reloading.class, event -> {
			if (event.getConfig().getSpec() != own) {
				return;
			}
			copies.forEach(Runnable::run);
			onReload.run();
		});
	}

	/**
	 * Only these five descriptor kinds are supported, and any other kind throws during
	 * registration at mod construction; int and double values also take the descriptor's min and
	 * max as their Forge range.
	 */
	private static Runnable define(ForgeConfigSpec.Builder builder, ConfigSpec.Value<?> value) {
		if (value instanceof ConfigSpec.BooleanValue b) {
			ForgeConfigSpec.BooleanValue own = builder.define(b.key(), b.fallback().booleanValue());
			return () -> b.set(own.get());
		}
		if (value instanceof ConfigSpec.IntValue i) {
			ForgeConfigSpec.IntValue own = builder.defineInRange(i.key(), i.fallback().intValue(), i.min(), i.max());
			return () -> i.set(own.get());
		}
		if (value instanceof ConfigSpec.DoubleValue d) {
			ForgeConfigSpec.DoubleValue own = builder.defineInRange(d.key(), d.fallback().doubleValue(), d.min(), d.max());
			return () -> d.set(own.get());
		}
		if (value instanceof ConfigSpec.EnumValue<?> e) {
			return defineEnum(builder, e);
		}
		if (value instanceof ConfigSpec.StringListValue l) {
			// An empty list is a valid value here.
			List<String> fallback = l.fallback();
			ForgeConfigSpec.ConfigValue<List<? extends String>> own = builder.defineListAllowEmpty(
					List.of(l.key()), () -> fallback, o -> o instanceof String);
			// Copies into a new ArrayList so the descriptor gets its own list, separate from the
			// one Forge holds.
			return () -> l.set(new ArrayList<>(own.get()));
		}
		throw new IllegalArgumentException("Intrusion: no Forge config type for " + value.key());
	}

	/**
	 * A separate generic method captures E, so define can pass the wildcard EnumValue<?> and still
	 * get a correctly typed Forge enum value.
	 */
	private static <E extends Enum<E>> Runnable defineEnum(ForgeConfigSpec.Builder builder, ConfigSpec.EnumValue<E> value) {
		ForgeConfigSpec.EnumValue<E> own = builder.defineEnum(value.key(), value.fallback());
		return () -> value.set(own.get());
	}
}
