// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.ChunkPos (intermediary class_1923): plain data.
package net.minecraft;

/** A chunk's column position; packs into a long as x in the low 32 bits and z in the high 32, like the game. */
public class class_1923 {
    /** x */
    public final int field_9181;
    /** z */
    public final int field_9180;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    /** The chunk holding the block. */
    public class_1923(class_2338 pos) {
        this(class_4076.method_18675(pos.method_10263()), class_4076.method_18675(pos.method_10260()));
    }

    /** From a packed long. */
    public class_1923(long packed) {
        this(method_8325(packed), method_8332(packed));
    }

    /** toLong */
    public long method_8324() {
        return method_8331(field_9181, field_9180);
    }

    /** toLong */
    public static long method_8331(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }

    /** toLong: the packed chunk of a block. */
    public static long method_37232(class_2338 pos) {
        return method_8331(class_4076.method_18675(pos.method_10263()), class_4076.method_18675(pos.method_10260()));
    }

    /** getPackedX */
    public static int method_8325(long packed) {
        return (int) (packed & 0xFFFFFFFFL);
    }

    /** getPackedZ */
    public static int method_8332(long packed) {
        return (int) (packed >>> 32 & 0xFFFFFFFFL);
    }

    /** getStartX: the chunk's first block X. */
    public int method_8326() {
        return class_4076.method_18688(field_9181);
    }

    /** getStartZ: the chunk's first block Z. */
    public int method_8328() {
        return class_4076.method_18688(field_9180);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_1923 pos && pos.field_9181 == field_9181 && pos.field_9180 == field_9180;
    }

    @Override
    public int hashCode() {
        return 31 * field_9181 + field_9180;
    }

    @Override
    public String toString() {
        return "[" + field_9181 + ", " + field_9180 + "]";
    }
}
