/*
 * Carries the server's config values to a client as an ordered list. of() snapshots each spec
 * entry's local value in spec order, and encode writes the count and then each value by its
 * runtime type. Decode walks the local spec instead and reads each value by the spec entry's type,
 * so both sides must share the same entry order and kinds. Any value that is not a Boolean,
 * Integer, Double or Enum is written as a list of strings.
 */
package com.brarira.intrusion.network;

import com.brarira.intrusion.config.ConfigSpec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;

/**
 * The server's configuration values.
 *
 * Values travel as a position-keyed list rather than a map: both sides build
 * the spec from the same class, so position i means entry i. A packet whose
 * shape disagrees with the local spec is rejected.
 */
public record ConfigSyncPacket(List<Object> values) implements IntrusionMessage {

    public static ConfigSyncPacket of(ConfigSpec spec) {
        List<Object> values = new ArrayList<>();
        for (ConfigSpec.Value<?> value : spec.values()) {
            values.add(value.local());
        }
        return new ConfigSyncPacket(values);
    }

    @Override
    public void encode(class_2540 buf) {
        buf.method_10804(values.size());
        for (Object value : values) {
            if (value instanceof Boolean bool) {
                buf.method_52964(bool);
            } else if (value instanceof Integer integer) {
                // Integers go out as varints, so small values take one byte, and decode reads them
                // back with the matching varint reader.
                buf.method_10804(integer);
            } else if (value instanceof Double dbl) {
                buf.method_52940(dbl);
            } else if (value instanceof Enum<?> e) {
                // Enums travel as their ordinal, so both sides need the same constant order;
                // decode bounds-checks it against the local enum.
                buf.method_10804(e.ordinal());
            } else {
                @SuppressWarnings("unchecked")
                List<String> list = (List<String>) value;
                buf.method_10804(list.size());
                for (String entry : list) {
                    buf.method_10814(entry);
                }
            }
        }
    }

    /** Returns null for a packet whose shape disagrees with the local spec. */
    public static ConfigSyncPacket decode(class_2540 buf, ConfigSpec spec) {
        int count = buf.method_10816();
        // A count mismatch means the two specs differ, so nothing more is read and null is
        // returned.
        if (count != spec.values().size()) {
            return null;
        }
        List<Object> values = new ArrayList<>(count);
        for (ConfigSpec.Value<?> value : spec.values()) {
            if (value instanceof ConfigSpec.BooleanValue) {
                values.add(buf.readBoolean());
            } else if (value instanceof ConfigSpec.IntValue) {
                values.add(buf.method_10816());
            } else if (value instanceof ConfigSpec.DoubleValue) {
                values.add(buf.readDouble());
            } else if (value instanceof ConfigSpec.EnumValue<?> enumValue) {
                Object[] constants = enumValue.type().getEnumConstants();
                int ordinal = buf.method_10816();
                // With three constants, only ordinals 0 to 2 are accepted; a value of 3 or -1
                // rejects the whole packet.
                if (ordinal < 0 || ordinal >= constants.length) {
                    return null;
                }
                values.add(constants[ordinal]);
            } else {
                int size = buf.method_10816();
                List<String> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(buf.method_19772());
                }
                // The string list is stored as an unmodifiable copy.
                values.add(List.copyOf(list));
            }
        }
        return new ConfigSyncPacket(values);
    }
}
