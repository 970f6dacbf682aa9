/*
 * The mod's own settings layer, shared by the server and client configs. A Builder records typed
 * values in definition order, each under the dotted section path open when it was defined and with
 * the comment given just before it; a comment given just before a push describes that section.
 * load reads one TOML file with night-config, keeps every value that has the right type and lies
 * in range, puts the default in place of the rest, and writes the whole file back with every
 * section, key and comment. On a client, applyServer lays the server's values over the local ones
 * until clearServer drops them again.
 */
package com.brarira.intrusion.config;

import com.brarira.intrusion.Intrusion;
import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A fixed set of typed settings stored in one TOML file.
 */
public final class ConfigSpec {
    private final List<Value<?>> values;
    private final Map<String, List<String>> sectionComments;

    private ConfigSpec(List<Value<?>> values, Map<String, List<String>> sectionComments) {
        this.values = List.copyOf(values);
        this.sectionComments = Map.copyOf(sectionComments);
    }

    /** Every value, in the order it was defined; the config sync relies on that order. */
    public List<Value<?>> values() {
        return values;
    }

    /** The comment lines given to a section (dotted path, e.g. "generation.loot_quality"), or null. */
    public List<String> sectionComment(String section) {
        return sectionComments.get(section);
    }

    /**
     * Reads the file, keeping each value that fits and taking the default for the rest, then writes
     * the file back whole. A missing file is created with the defaults.
     */
    public void load(Path file) {
        UnmodifiableConfig read = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        for (Value<?> value : values) {
            // Null where the key, or a table on its way, is missing.
            Object raw = read.get(value.path());
            if (!value.load(raw) && raw != null) {
                Intrusion.LOGGER.warn("Intrusion: {} in {} is of the wrong type or out of range; using {}",
                        String.join(".", value.path()), file, value.fallback());
            }
        }

        write(file);
    }

    /** Lays the server's values, in values() order, over this side's until clearServer. */
    public void applyServer(List<Object> serverValues) {
        for (int i = 0; i < values.size(); i++) {
            values.get(i).applyServer(serverValues.get(i));
        }
    }

    /** Drops the server's values, so every value reads this side's own again. */
    public void clearServer() {
        for (Value<?> value : values) {
            value.server = null;
        }
    }

    private void write(Path file) {
        // A LinkedHashMap keeps sections and keys in definition order in the written file.
        CommentedConfig out = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
        for (Value<?> value : values) {
            out.set(value.path(), value.toToml());
            if (value.comment() != null) {
                out.setComment(value.path(), commentText(value.comment()));
            }
        }
        sectionComments.forEach((section, comment) ->
                out.setComment(Arrays.asList(section.split("\\.")), commentText(comment)));

        TomlWriter writer = new TomlWriter();
        // Long lists (the generation rules) get one entry per line.
        writer.setIndentArrayElementsPredicate(list -> list.size() > 3);
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        writer.write(out, file, WritingMode.REPLACE);
    }

    /** The writer puts '#' before each line; a space after it reads better. */
    private static String commentText(List<String> lines) {
        return " " + String.join("\n ", lines);
    }

    /**
     * Declares values in order. Sections open with push and close with pop; comment applies to the
     * next push or define only.
     */
    public static final class Builder {
        private final List<Value<?>> values = new ArrayList<>();
        private final Map<String, List<String>> sectionComments = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();
        private List<String> comment;

        public Builder comment(String... lines) {
            comment = List.of(lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            List<String> lines = takeComment();
            if (lines != null) {
                sectionComments.put(String.join(".", path), lines);
            }
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String key, boolean fallback) {
            return add(new BooleanValue(section(), key, takeComment(), fallback));
        }

        public IntValue defineInRange(String key, int fallback, int min, int max) {
            return add(new IntValue(section(), key, takeComment(), fallback, min, max));
        }

        public DoubleValue defineInRange(String key, double fallback, double min, double max) {
            return add(new DoubleValue(section(), key, takeComment(), fallback, min, max));
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String key, E fallback) {
            return add(new EnumValue<>(section(), key, takeComment(), fallback));
        }

        public StringListValue defineList(String key, List<String> fallback) {
            return add(new StringListValue(section(), key, takeComment(), fallback));
        }

        public ConfigSpec build() {
            return new ConfigSpec(values, sectionComments);
        }

        private <V extends Value<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private String section() {
            return String.join(".", path);
        }

        private List<String> takeComment() {
            List<String> lines = comment;
            comment = null;
            return lines;
        }
    }

    /**
     * One setting. get() is what the mod acts on: the server's value while one is applied, else
     * this side's own, which load and set fill.
     */
    public abstract static class Value<T> {
        private final String section;
        private final String key;
        private final List<String> comment;
        private final T fallback;
        // Read by the server and client threads of one game, so kept volatile.
        private volatile T local;
        private volatile T server;

        Value(String section, String key, List<String> comment, T fallback) {
            this.section = section;
            this.key = key;
            this.comment = comment;
            this.fallback = fallback;
        }

        public String key() {
            return key;
        }

        /** The dotted section path, "" at the root. */
        public String section() {
            return section;
        }

        /** The comment lines, or null. */
        public List<String> comment() {
            return comment;
        }

        public T fallback() {
            return fallback;
        }

        /** The server's value while one is applied, else this side's. */
        public T get() {
            T fromServer = server;
            return fromServer != null ? fromServer : local();
        }

        /** This side's own value: what the server sends to clients. */
        public T local() {
            T value = local;
            if (value == null) {
                throw new IllegalStateException("Intrusion: config " + key + " read before its file was loaded");
            }
            return value;
        }

        public void set(T value) {
            local = value;
        }

        /** The file's value as this kind holds it; null when missing, of the wrong type or out of range. */
        abstract T accept(Object raw);

        /** The value as it is written to the file. */
        Object toToml() {
            return local();
        }

        private List<String> path() {
            List<String> path = new ArrayList<>();
            if (!section.isEmpty()) {
                path.addAll(Arrays.asList(section.split("\\.")));
            }
            path.add(key);
            return path;
        }

        /** Takes the raw file value if it fits, else the default; false when it didn't fit. */
        private boolean load(Object raw) {
            T value = accept(raw);
            local = value != null ? value : fallback;
            return value != null;
        }

        /** The config sync decodes each value by this side's kind, so it already has type T. */
        @SuppressWarnings("unchecked")
        private void applyServer(Object value) {
            server = (T) value;
        }
    }

    public static final class BooleanValue extends Value<Boolean> {
        BooleanValue(String section, String key, List<String> comment, boolean fallback) {
            super(section, key, comment, fallback);
        }

        @Override
        Boolean accept(Object raw) {
            return raw instanceof Boolean bool ? bool : null;
        }
    }

    public static final class IntValue extends Value<Integer> {
        private final int min;
        private final int max;

        IntValue(String section, String key, List<String> comment, int fallback, int min, int max) {
            super(section, key, comment, fallback);
            this.min = min;
            this.max = max;
        }

        public int min() {
            return min;
        }

        public int max() {
            return max;
        }

        @Override
        Integer accept(Object raw) {
            return raw instanceof Integer value && value >= min && value <= max ? value : null;
        }
    }

    public static final class DoubleValue extends Value<Double> {
        private final double min;
        private final double max;

        DoubleValue(String section, String key, List<String> comment, double fallback, double min, double max) {
            super(section, key, comment, fallback);
            this.min = min;
            this.max = max;
        }

        public double min() {
            return min;
        }

        public double max() {
            return max;
        }

        @Override
        Double accept(Object raw) {
            // Any number in range, a whole one (TOML's integer) as its decimal; NaN fails the range test.
            return raw instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max
                    ? number.doubleValue() : null;
        }
    }

    public static final class EnumValue<E extends Enum<E>> extends Value<E> {
        private final Class<E> type;

        EnumValue(String section, String key, List<String> comment, E fallback) {
            super(section, key, comment, fallback);
            this.type = fallback.getDeclaringClass();
        }

        public Class<E> type() {
            return type;
        }

        /** The constant of that name. */
        @Override
        E accept(Object raw) {
            for (E constant : type.getEnumConstants()) {
                if (constant.name().equals(raw)) {
                    return constant;
                }
            }
            return null;
        }

        @Override
        Object toToml() {
            return local().name();
        }
    }

    public static final class StringListValue extends Value<List<String>> {
        StringListValue(String section, String key, List<String> comment, List<String> fallback) {
            super(section, key, comment, fallback);
        }

        @Override
        List<String> accept(Object raw) {
            if (!(raw instanceof List<?> list) || !list.stream().allMatch(String.class::isInstance)) {
                return null;
            }
            return list.stream().map(String.class::cast).toList();
        }
    }
}
