// Stand-in for Minecraft 1.21.1 net.minecraft.network.PacketByteBuf (intermediary class_2540): wraps a ByteBuf and offers the game's readers and writers the code uses.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Wraps a buffer: reads and writes go straight to it, indices included. Offers varints, UTF-8
 * strings (varint byte length first), UUIDs, block and chunk positions as longs, and enums as
 * varint ordinals, laid out like the game's.
 */
public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    /** writeVarInt: seven bits a byte, low bits first, high bit set on all but the last. */
    public class_2540 method_10804(int value) {
        while ((value & -128) != 0) {
            parent.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        parent.writeByte(value);
        return this;
    }

    /** readVarInt */
    public int method_10816() {
        int value = 0;
        int bytes = 0;
        byte b;
        do {
            b = parent.readByte();
            value |= (b & 127) << bytes++ * 7;
        } while ((b & 128) == 128);
        return value;
    }

    /** writeString */
    public class_2540 method_10814(String value) {
        method_10804(ByteBufUtil.utf8Bytes(value));
        parent.writeCharSequence(value, StandardCharsets.UTF_8);
        return this;
    }

    /** readString */
    public String method_19772() {
        return parent.readCharSequence(method_10816(), StandardCharsets.UTF_8).toString();
    }

    /** writeUuid: most significant half first. */
    public class_2540 method_10797(UUID value) {
        parent.writeLong(value.getMostSignificantBits());
        parent.writeLong(value.getLeastSignificantBits());
        return this;
    }

    /** readUuid */
    public UUID method_10790() {
        return new UUID(parent.readLong(), parent.readLong());
    }

    /** writeBlockPos: as its packed long. */
    public class_2540 method_10807(class_2338 pos) {
        parent.writeLong(pos.method_10063());
        return this;
    }

    /** readBlockPos */
    public class_2338 method_10811() {
        return class_2338.method_10092(parent.readLong());
    }

    /** writeChunkPos: as its packed long. */
    public class_2540 method_36130(class_1923 pos) {
        parent.writeLong(pos.method_8324());
        return this;
    }

    /** readChunkPos */
    public class_1923 method_36133() {
        return new class_1923(parent.readLong());
    }

    /** writeEnumConstant: the ordinal as a varint. */
    public class_2540 method_10817(Enum<?> instance) {
        return method_10804(instance.ordinal());
    }

    /** readEnumConstant */
    public <T extends Enum<T>> T method_10818(Class<T> enumClass) {
        return enumClass.getEnumConstants()[method_10816()];
    }

    /** writeBoolean */
    public class_2540 method_52964(boolean value) {
        parent.writeBoolean(value);
        return this;
    }

    /** writeByte */
    public class_2540 method_52997(int value) {
        parent.writeByte(value);
        return this;
    }

    /** writeFloat */
    public class_2540 method_52941(float value) {
        parent.writeFloat(value);
        return this;
    }

    /** writeDouble */
    public class_2540 method_52940(double value) {
        parent.writeDouble(value);
        return this;
    }

    /** readBytes: fills the array. */
    public class_2540 method_52979(byte[] bytes) {
        parent.readBytes(bytes);
        return this;
    }

    public int readableBytes() {
        return parent.readableBytes();
    }

    public boolean isReadable() {
        return parent.isReadable();
    }

    public boolean readBoolean() {
        return parent.readBoolean();
    }

    public byte readByte() {
        return parent.readByte();
    }

    public double readDouble() {
        return parent.readDouble();
    }

    public float readFloat() {
        return parent.readFloat();
    }
}
