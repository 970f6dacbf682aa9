// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtIo (intermediary class_2507): stub-only write/read of a compound to a file, in the game's uncompressed binary NBT form.
package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public final class class_2507 {
    /** Writes the compound as a root tag with an empty name. */
    public static void write(class_2487 nbt, Path path) throws IOException {
        try (OutputStream out = Files.newOutputStream(path); DataOutputStream data = new DataOutputStream(out)) {
            data.writeByte(10);
            data.writeUTF("");
            writePayload(nbt, data);
        }
    }

    /** Reads a compound written by {@link #write}. */
    public static class_2487 read(Path path) throws IOException {
        try (InputStream in = Files.newInputStream(path); DataInputStream data = new DataInputStream(in)) {
            if (data.readByte() != 10) {
                throw new IOException("Root tag must be a compound: " + path);
            }
            data.readUTF();
            return (class_2487) readPayload((byte) 10, data);
        }
    }

    /**
     * Only byte, long, string, int array, list and compound tags are handled, and any other type
     * throws IOException. The game's NbtIo writes every NBT type.
     */
    private static void writePayload(class_2520 element, DataOutput out) throws IOException {
        if (element instanceof class_2481 b) {
            out.writeByte(b.value());
        } else if (element instanceof class_2503 l) {
            out.writeLong(l.value());
        } else if (element instanceof class_2519 s) {
            out.writeUTF(s.value());
        } else if (element instanceof class_2495 ints) {
            out.writeInt(ints.value.length);
            for (int i : ints.value) {
                out.writeInt(i);
            }
        } else if (element instanceof class_2499 list) {
            out.writeByte(list.heldType());
            out.writeInt(list.size());
            for (class_2520 value : list) {
                writePayload(value, out);
            }
        } else if (element instanceof class_2487 compound) {
            for (Map.Entry<String, class_2520> entry : compound.entries().entrySet()) {
                out.writeByte(entry.getValue().method_10711());
                out.writeUTF(entry.getKey());
                writePayload(entry.getValue(), out);
            }
            out.writeByte(0);
        } else {
            throw new IOException("Can't write NBT type " + element.method_10711());
        }
    }

    private static class_2520 readPayload(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1:
                return new class_2481(in.readByte());
            case 4:
                return new class_2503(in.readLong());
            case 8:
                return new class_2519(in.readUTF());
            case 11: {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = in.readInt();
                }
                return new class_2495(ints);
            }
            case 9: {
                byte held = in.readByte();
                int size = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) {
                    list.add(readPayload(held, in));
                }
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                for (byte entry = in.readByte(); entry != 0; entry = in.readByte()) {
                    String key = in.readUTF();
                    compound.method_10566(key, readPayload(entry, in));
                }
                return compound;
            }
            // Any other type id, such as short, int, float, double or byte array, throws
            // IOException here, whereas the game's NbtIo reads all of them.
            default:
                throw new IOException("Can't read NBT type " + type);
        }
    }
}
