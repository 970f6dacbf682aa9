// Stand-in for Minecraft 1.21.1 net.minecraft.network.PacketByteBuf (intermediary class_2540): a ByteBuf that delegates to the buffer it wraps, plus the game's readers and writers.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Wraps a buffer: reads and writes go straight to it, indices included. Adds varints, UTF-8
 * strings (varint byte length first), UUIDs, block and chunk positions as longs, and enums as
 * varint ordinals, laid out like the game's.
 */
public class class_2540 extends ByteBuf {
    /** The longest string, in characters, a read accepts. */
    private static final int MAX_STRING_LENGTH = 32767;

    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    /** Writes a varint: seven bits a byte, low bits first, high bit set on all but the last. */
    static void writeVarInt(ByteBuf buf, int value) {
        while ((value & -128) != 0) {
            buf.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    static int readVarInt(ByteBuf buf) {
        int value = 0;
        int bytes = 0;
        byte b;
        do {
            b = buf.readByte();
            value |= (b & 127) << bytes++ * 7;
            if (bytes > 5) {
                throw new IllegalStateException("VarInt too big");
            }
        } while ((b & 128) == 128);
        return value;
    }

    /** writeVarInt */
    public class_2540 method_10804(int value) {
        writeVarInt(parent, value);
        return this;
    }

    /** readVarInt */
    public int method_10816() {
        return readVarInt(parent);
    }

    /** writeString */
    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        if (value.length() > MAX_STRING_LENGTH || bytes.length > MAX_STRING_LENGTH * 3) {
            throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max "
                    + MAX_STRING_LENGTH * 3 + ")");
        }
        method_10804(bytes.length);
        parent.writeBytes(bytes);
        return this;
    }

    /** readString */
    public String method_19772() {
        int length = method_10816();
        if (length < 0 || length > MAX_STRING_LENGTH * 3) {
            throw new IllegalStateException("The received encoded string buffer length is not valid: " + length);
        }
        if (length > parent.readableBytes()) {
            throw new IllegalStateException("Not enough bytes in buffer, expected " + length + ", but got "
                    + parent.readableBytes());
        }
        byte[] bytes = new byte[length];
        parent.readBytes(bytes);
        String value = new String(bytes, StandardCharsets.UTF_8);
        if (value.length() > MAX_STRING_LENGTH) {
            throw new IllegalStateException("The received string length is longer than maximum allowed ("
                    + value.length() + " > " + MAX_STRING_LENGTH + ")");
        }
        return value;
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

    // --- ByteBuf, delegated to the wrapped buffer ---------------------------------

    @Override public ByteBufAllocator alloc() { return parent.alloc(); }
    @Override public byte[] array() { return parent.array(); }
    @Override public int arrayOffset() { return parent.arrayOffset(); }
    @Override public ByteBuf asReadOnly() { return parent.asReadOnly(); }
    @Override public int bytesBefore(byte value) { return parent.bytesBefore(value); }
    @Override public int bytesBefore(int length, byte value) { return parent.bytesBefore(length, value); }
    @Override public int bytesBefore(int index, int length, byte value) { return parent.bytesBefore(index, length, value); }
    @Override public int capacity() { return parent.capacity(); }
    @Override public ByteBuf capacity(int newCapacity) { parent.capacity(newCapacity); return this; }
    @Override public ByteBuf clear() { parent.clear(); return this; }
    @Override public int compareTo(ByteBuf other) { return parent.compareTo(other); }
    @Override public ByteBuf copy() { return parent.copy(); }
    @Override public ByteBuf copy(int index, int length) { return parent.copy(index, length); }
    @Override public ByteBuf discardReadBytes() { parent.discardReadBytes(); return this; }
    @Override public ByteBuf discardSomeReadBytes() { parent.discardSomeReadBytes(); return this; }
    @Override public ByteBuf duplicate() { return parent.duplicate(); }
    @Override public ByteBuf ensureWritable(int minWritableBytes) { parent.ensureWritable(minWritableBytes); return this; }
    @Override public int ensureWritable(int minWritableBytes, boolean force) { return parent.ensureWritable(minWritableBytes, force); }
    @Override public boolean equals(Object other) { return parent.equals(other); }
    @Override public int forEachByte(io.netty.util.ByteProcessor processor) { return parent.forEachByte(processor); }
    @Override public int forEachByte(int index, int length, io.netty.util.ByteProcessor processor) { return parent.forEachByte(index, length, processor); }
    @Override public int forEachByteDesc(io.netty.util.ByteProcessor processor) { return parent.forEachByteDesc(processor); }
    @Override public int forEachByteDesc(int index, int length, io.netty.util.ByteProcessor processor) { return parent.forEachByteDesc(index, length, processor); }
    @Override public boolean getBoolean(int index) { return parent.getBoolean(index); }
    @Override public byte getByte(int index) { return parent.getByte(index); }
    @Override public ByteBuf getBytes(int index, byte[] bytes) { parent.getBytes(index, bytes); return this; }
    @Override public ByteBuf getBytes(int index, ByteBuf buf) { parent.getBytes(index, buf); return this; }
    @Override public ByteBuf getBytes(int index, java.nio.ByteBuffer nioBuffer) { parent.getBytes(index, nioBuffer); return this; }
    @Override public ByteBuf getBytes(int index, ByteBuf buf, int length) { parent.getBytes(index, buf, length); return this; }
    @Override public ByteBuf getBytes(int index, java.io.OutputStream out, int length) throws java.io.IOException { parent.getBytes(index, out, length); return this; }
    @Override public int getBytes(int index, java.nio.channels.GatheringByteChannel channel, int length) throws java.io.IOException { return parent.getBytes(index, channel, length); }
    @Override public ByteBuf getBytes(int index, byte[] bytes, int offset, int length) { parent.getBytes(index, bytes, offset, length); return this; }
    @Override public ByteBuf getBytes(int index, ByteBuf buf, int offset, int length) { parent.getBytes(index, buf, offset, length); return this; }
    @Override public int getBytes(int index, java.nio.channels.FileChannel channel, long position, int length) throws java.io.IOException { return parent.getBytes(index, channel, position, length); }
    @Override public char getChar(int index) { return parent.getChar(index); }
    @Override public CharSequence getCharSequence(int index, int length, java.nio.charset.Charset charset) { return parent.getCharSequence(index, length, charset); }
    @Override public double getDouble(int index) { return parent.getDouble(index); }
    @Override public float getFloat(int index) { return parent.getFloat(index); }
    @Override public int getInt(int index) { return parent.getInt(index); }
    @Override public int getIntLE(int index) { return parent.getIntLE(index); }
    @Override public long getLong(int index) { return parent.getLong(index); }
    @Override public long getLongLE(int index) { return parent.getLongLE(index); }
    @Override public int getMedium(int index) { return parent.getMedium(index); }
    @Override public int getMediumLE(int index) { return parent.getMediumLE(index); }
    @Override public short getShort(int index) { return parent.getShort(index); }
    @Override public short getShortLE(int index) { return parent.getShortLE(index); }
    @Override public short getUnsignedByte(int index) { return parent.getUnsignedByte(index); }
    @Override public long getUnsignedInt(int index) { return parent.getUnsignedInt(index); }
    @Override public long getUnsignedIntLE(int index) { return parent.getUnsignedIntLE(index); }
    @Override public int getUnsignedMedium(int index) { return parent.getUnsignedMedium(index); }
    @Override public int getUnsignedMediumLE(int index) { return parent.getUnsignedMediumLE(index); }
    @Override public int getUnsignedShort(int index) { return parent.getUnsignedShort(index); }
    @Override public int getUnsignedShortLE(int index) { return parent.getUnsignedShortLE(index); }
    @Override public boolean hasArray() { return parent.hasArray(); }
    @Override public boolean hasMemoryAddress() { return parent.hasMemoryAddress(); }
    @Override public int hashCode() { return parent.hashCode(); }
    @Override public int indexOf(int fromIndex, int toIndex, byte value) { return parent.indexOf(fromIndex, toIndex, value); }
    @Override public java.nio.ByteBuffer internalNioBuffer(int index, int length) { return parent.internalNioBuffer(index, length); }
    @Override public boolean isDirect() { return parent.isDirect(); }
    @Override public boolean isReadOnly() { return parent.isReadOnly(); }
    @Override public boolean isReadable() { return parent.isReadable(); }
    @Override public boolean isReadable(int size) { return parent.isReadable(size); }
    @Override public boolean isWritable() { return parent.isWritable(); }
    @Override public boolean isWritable(int size) { return parent.isWritable(size); }
    @Override public ByteBuf markReaderIndex() { parent.markReaderIndex(); return this; }
    @Override public ByteBuf markWriterIndex() { parent.markWriterIndex(); return this; }
    @Override public int maxCapacity() { return parent.maxCapacity(); }
    @Override public int maxWritableBytes() { return parent.maxWritableBytes(); }
    @Override public long memoryAddress() { return parent.memoryAddress(); }
    @Override public java.nio.ByteBuffer nioBuffer() { return parent.nioBuffer(); }
    @Override public java.nio.ByteBuffer nioBuffer(int index, int length) { return parent.nioBuffer(index, length); }
    @Override public int nioBufferCount() { return parent.nioBufferCount(); }
    @Override public java.nio.ByteBuffer[] nioBuffers() { return parent.nioBuffers(); }
    @Override public java.nio.ByteBuffer[] nioBuffers(int index, int length) { return parent.nioBuffers(index, length); }
    @Override @SuppressWarnings("deprecation") public java.nio.ByteOrder order() { return parent.order(); }
    @Override @SuppressWarnings("deprecation") public ByteBuf order(java.nio.ByteOrder byteOrder) { return parent.order(byteOrder); }
    @Override public boolean readBoolean() { return parent.readBoolean(); }
    @Override public byte readByte() { return parent.readByte(); }
    @Override public ByteBuf readBytes(byte[] bytes) { parent.readBytes(bytes); return this; }
    @Override public ByteBuf readBytes(ByteBuf buf) { parent.readBytes(buf); return this; }
    @Override public ByteBuf readBytes(java.nio.ByteBuffer nioBuffer) { parent.readBytes(nioBuffer); return this; }
    @Override public ByteBuf readBytes(int length) { return parent.readBytes(length); }
    @Override public ByteBuf readBytes(ByteBuf buf, int length) { parent.readBytes(buf, length); return this; }
    @Override public ByteBuf readBytes(java.io.OutputStream out, int length) throws java.io.IOException { parent.readBytes(out, length); return this; }
    @Override public int readBytes(java.nio.channels.GatheringByteChannel channel, int length) throws java.io.IOException { return parent.readBytes(channel, length); }
    @Override public ByteBuf readBytes(byte[] bytes, int offset, int length) { parent.readBytes(bytes, offset, length); return this; }
    @Override public ByteBuf readBytes(ByteBuf buf, int offset, int length) { parent.readBytes(buf, offset, length); return this; }
    @Override public int readBytes(java.nio.channels.FileChannel channel, long position, int length) throws java.io.IOException { return parent.readBytes(channel, position, length); }
    @Override public char readChar() { return parent.readChar(); }
    @Override public CharSequence readCharSequence(int length, java.nio.charset.Charset charset) { return parent.readCharSequence(length, charset); }
    @Override public double readDouble() { return parent.readDouble(); }
    @Override public float readFloat() { return parent.readFloat(); }
    @Override public int readInt() { return parent.readInt(); }
    @Override public int readIntLE() { return parent.readIntLE(); }
    @Override public long readLong() { return parent.readLong(); }
    @Override public long readLongLE() { return parent.readLongLE(); }
    @Override public int readMedium() { return parent.readMedium(); }
    @Override public int readMediumLE() { return parent.readMediumLE(); }
    @Override public ByteBuf readRetainedSlice(int length) { return parent.readRetainedSlice(length); }
    @Override public short readShort() { return parent.readShort(); }
    @Override public short readShortLE() { return parent.readShortLE(); }
    @Override public ByteBuf readSlice(int length) { return parent.readSlice(length); }
    @Override public short readUnsignedByte() { return parent.readUnsignedByte(); }
    @Override public long readUnsignedInt() { return parent.readUnsignedInt(); }
    @Override public long readUnsignedIntLE() { return parent.readUnsignedIntLE(); }
    @Override public int readUnsignedMedium() { return parent.readUnsignedMedium(); }
    @Override public int readUnsignedMediumLE() { return parent.readUnsignedMediumLE(); }
    @Override public int readUnsignedShort() { return parent.readUnsignedShort(); }
    @Override public int readUnsignedShortLE() { return parent.readUnsignedShortLE(); }
    @Override public int readableBytes() { return parent.readableBytes(); }
    @Override public int readerIndex() { return parent.readerIndex(); }
    @Override public ByteBuf readerIndex(int readerIndex) { parent.readerIndex(readerIndex); return this; }
    @Override public int refCnt() { return parent.refCnt(); }
    @Override public boolean release() { return parent.release(); }
    @Override public boolean release(int decrement) { return parent.release(decrement); }
    @Override public ByteBuf resetReaderIndex() { parent.resetReaderIndex(); return this; }
    @Override public ByteBuf resetWriterIndex() { parent.resetWriterIndex(); return this; }
    @Override public ByteBuf retain() { parent.retain(); return this; }
    @Override public ByteBuf retain(int increment) { parent.retain(increment); return this; }
    @Override public ByteBuf retainedDuplicate() { return parent.retainedDuplicate(); }
    @Override public ByteBuf retainedSlice() { return parent.retainedSlice(); }
    @Override public ByteBuf retainedSlice(int index, int length) { return parent.retainedSlice(index, length); }
    @Override public ByteBuf setBoolean(int index, boolean value) { parent.setBoolean(index, value); return this; }
    @Override public ByteBuf setByte(int index, int value) { parent.setByte(index, value); return this; }
    @Override public ByteBuf setBytes(int index, byte[] bytes) { parent.setBytes(index, bytes); return this; }
    @Override public ByteBuf setBytes(int index, ByteBuf buf) { parent.setBytes(index, buf); return this; }
    @Override public ByteBuf setBytes(int index, java.nio.ByteBuffer nioBuffer) { parent.setBytes(index, nioBuffer); return this; }
    @Override public ByteBuf setBytes(int index, ByteBuf buf, int length) { parent.setBytes(index, buf, length); return this; }
    @Override public int setBytes(int index, java.io.InputStream in, int length) throws java.io.IOException { return parent.setBytes(index, in, length); }
    @Override public int setBytes(int index, java.nio.channels.ScatteringByteChannel channel, int length) throws java.io.IOException { return parent.setBytes(index, channel, length); }
    @Override public ByteBuf setBytes(int index, byte[] bytes, int offset, int length) { parent.setBytes(index, bytes, offset, length); return this; }
    @Override public ByteBuf setBytes(int index, ByteBuf buf, int offset, int length) { parent.setBytes(index, buf, offset, length); return this; }
    @Override public int setBytes(int index, java.nio.channels.FileChannel channel, long position, int length) throws java.io.IOException { return parent.setBytes(index, channel, position, length); }
    @Override public ByteBuf setChar(int index, int value) { parent.setChar(index, value); return this; }
    @Override public int setCharSequence(int index, CharSequence charSequence, java.nio.charset.Charset charset) { return parent.setCharSequence(index, charSequence, charset); }
    @Override public ByteBuf setDouble(int index, double value) { parent.setDouble(index, value); return this; }
    @Override public ByteBuf setFloat(int index, float value) { parent.setFloat(index, value); return this; }
    @Override public ByteBuf setIndex(int readerIndex, int writerIndex) { parent.setIndex(readerIndex, writerIndex); return this; }
    @Override public ByteBuf setInt(int index, int value) { parent.setInt(index, value); return this; }
    @Override public ByteBuf setIntLE(int index, int value) { parent.setIntLE(index, value); return this; }
    @Override public ByteBuf setLong(int index, long value) { parent.setLong(index, value); return this; }
    @Override public ByteBuf setLongLE(int index, long value) { parent.setLongLE(index, value); return this; }
    @Override public ByteBuf setMedium(int index, int value) { parent.setMedium(index, value); return this; }
    @Override public ByteBuf setMediumLE(int index, int value) { parent.setMediumLE(index, value); return this; }
    @Override public ByteBuf setShort(int index, int value) { parent.setShort(index, value); return this; }
    @Override public ByteBuf setShortLE(int index, int value) { parent.setShortLE(index, value); return this; }
    @Override public ByteBuf setZero(int index, int length) { parent.setZero(index, length); return this; }
    @Override public ByteBuf skipBytes(int length) { parent.skipBytes(length); return this; }
    @Override public ByteBuf slice() { return parent.slice(); }
    @Override public ByteBuf slice(int index, int length) { return parent.slice(index, length); }
    @Override public String toString() { return parent.toString(); }
    @Override public String toString(java.nio.charset.Charset charset) { return parent.toString(charset); }
    @Override public String toString(int index, int length, java.nio.charset.Charset charset) { return parent.toString(index, length, charset); }
    @Override public ByteBuf touch() { parent.touch(); return this; }
    @Override public ByteBuf touch(Object hint) { parent.touch(hint); return this; }
    @Override public ByteBuf unwrap() { return parent; }
    @Override public int writableBytes() { return parent.writableBytes(); }
    @Override public ByteBuf writeBoolean(boolean value) { parent.writeBoolean(value); return this; }
    @Override public ByteBuf writeByte(int value) { parent.writeByte(value); return this; }
    @Override public ByteBuf writeBytes(byte[] bytes) { parent.writeBytes(bytes); return this; }
    @Override public ByteBuf writeBytes(ByteBuf buf) { parent.writeBytes(buf); return this; }
    @Override public ByteBuf writeBytes(java.nio.ByteBuffer nioBuffer) { parent.writeBytes(nioBuffer); return this; }
    @Override public ByteBuf writeBytes(ByteBuf buf, int length) { parent.writeBytes(buf, length); return this; }
    @Override public int writeBytes(java.io.InputStream in, int length) throws java.io.IOException { return parent.writeBytes(in, length); }
    @Override public int writeBytes(java.nio.channels.ScatteringByteChannel channel, int length) throws java.io.IOException { return parent.writeBytes(channel, length); }
    @Override public ByteBuf writeBytes(byte[] bytes, int offset, int length) { parent.writeBytes(bytes, offset, length); return this; }
    @Override public ByteBuf writeBytes(ByteBuf buf, int offset, int length) { parent.writeBytes(buf, offset, length); return this; }
    @Override public int writeBytes(java.nio.channels.FileChannel channel, long position, int length) throws java.io.IOException { return parent.writeBytes(channel, position, length); }
    @Override public ByteBuf writeChar(int value) { parent.writeChar(value); return this; }
    @Override public int writeCharSequence(CharSequence charSequence, java.nio.charset.Charset charset) { return parent.writeCharSequence(charSequence, charset); }
    @Override public ByteBuf writeDouble(double value) { parent.writeDouble(value); return this; }
    @Override public ByteBuf writeFloat(float value) { parent.writeFloat(value); return this; }
    @Override public ByteBuf writeInt(int value) { parent.writeInt(value); return this; }
    @Override public ByteBuf writeIntLE(int value) { parent.writeIntLE(value); return this; }
    @Override public ByteBuf writeLong(long value) { parent.writeLong(value); return this; }
    @Override public ByteBuf writeLongLE(long value) { parent.writeLongLE(value); return this; }
    @Override public ByteBuf writeMedium(int value) { parent.writeMedium(value); return this; }
    @Override public ByteBuf writeMediumLE(int value) { parent.writeMediumLE(value); return this; }
    @Override public ByteBuf writeShort(int value) { parent.writeShort(value); return this; }
    @Override public ByteBuf writeShortLE(int value) { parent.writeShortLE(value); return this; }
    @Override public ByteBuf writeZero(int length) { parent.writeZero(length); return this; }
    @Override public int writerIndex() { return parent.writerIndex(); }
    @Override public ByteBuf writerIndex(int writerIndex) { parent.writerIndex(writerIndex); return this; }
}
