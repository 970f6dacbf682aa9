// Stand-in for Minecraft 1.21.1 net.minecraft.network.codec.PacketCodecs (intermediary class_9135): the codecs the code uses.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public final class class_9135 {
    private class_9135() {
    }

    /** BYTE_ARRAY: a varint length, then the bytes. */
    public static final class_9139<ByteBuf, byte[]> field_48987 = new class_9139<>() {
        @Override
        public byte[] decode(ByteBuf buf) {
            int length = class_2540.readVarInt(buf);
            if (length < 0 || length > buf.readableBytes()) {
                throw new IllegalStateException("ByteArray with size " + length + " is bigger than the "
                        + buf.readableBytes() + " readable bytes");
            }
            byte[] bytes = new byte[length];
            buf.readBytes(bytes);
            return bytes;
        }

        @Override
        public void encode(ByteBuf buf, byte[] value) {
            class_2540.writeVarInt(buf, value.length);
            buf.writeBytes(value);
        }
    };

    /** entryOf: a value as its raw id in the table, as a varint. */
    public static <T> class_9139<ByteBuf, T> method_56371(class_2359<T> iterable) {
        return new class_9139<>() {
            @Override
            public T decode(ByteBuf buf) {
                int id = class_2540.readVarInt(buf);
                T value = iterable.method_10200(id);
                if (value == null) {
                    throw new IllegalArgumentException("No value with id " + id);
                }
                return value;
            }

            @Override
            public void encode(ByteBuf buf, T value) {
                int id = iterable.method_10206(value);
                if (id == -1) {
                    throw new IllegalArgumentException("Can't find id for '" + value + "' in map " + iterable);
                }
                class_2540.writeVarInt(buf, id);
            }
        };
    }
}
