// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtCompound (intermediary class_2487): plain data with the game's typed getters.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

/** Named NBT values. Getters give a default (0, "", empty) when the key is missing or of another type. */
public final class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    @Override
    public byte method_10711() {
        return 10;
    }

    @Override
    public class_2520 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value.method_10707()));
        return copy;
    }

    /** Stub-only: the entries, for the stand-in's NBT writer. */
    Map<String, class_2520> entries() {
        return entries;
    }

    /** put: returns the value it replaced. */
    @Nullable
    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, Objects.requireNonNull(element));
    }

    /** putString */
    public void method_10582(String key, String value) {
        entries.put(key, new class_2519(Objects.requireNonNull(value)));
    }

    /** putBoolean: stored as a byte. */
    public void method_10556(String key, boolean value) {
        entries.put(key, new class_2481((byte) (value ? 1 : 0)));
    }

    /** putLong */
    public void method_10544(String key, long value) {
        entries.put(key, new class_2503(value));
    }

    /** putUuid: stored as four ints, most significant first. */
    public void method_25927(String key, UUID value) {
        long most = value.getMostSignificantBits();
        long least = value.getLeastSignificantBits();
        entries.put(key, new class_2495(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    /** get */
    @Nullable
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    /** contains: with the given type id, or any number for 99. */
    public boolean method_10573(String key, int type) {
        class_2520 element = entries.get(key);
        if (element == null) {
            return false;
        }
        byte held = element.method_10711();
        return held == type || type == 99 && held >= 1 && held <= 6;
    }

    /** containsUuid */
    public boolean method_25928(String key) {
        return entries.get(key) instanceof class_2495 ints && ints.value.length == 4;
    }

    /** getUuid: throws when the key holds no UUID. */
    public UUID method_25926(String key) {
        if (!(entries.get(key) instanceof class_2495 ints) || ints.value.length != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4 at " + key);
        }
        int[] v = ints.value;
        return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
    }

    /** getString */
    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 string ? string.value() : "";
    }

    /** getBoolean: a non-zero byte. */
    public boolean method_10577(String key) {
        return number(key) != 0;
    }

    /** getLong */
    public long method_10537(String key) {
        return number(key);
    }

    private long number(String key) {
        class_2520 element = entries.get(key);
        if (element instanceof class_2481 b) {
            return b.value();
        }
        return element instanceof class_2503 l ? l.value() : 0L;
    }

    /** getCompound: an empty compound when the key holds none. */
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    /** getList: an empty list when the key holds no list, or a non-empty list of another element type. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.heldType() == type)) {
            return list;
        }
        return new class_2499();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        entries.forEach((key, value) -> text.append(text.length() > 1 ? "," : "").append(key).append(':').append(value));
        return text.append('}').toString();
    }
}
