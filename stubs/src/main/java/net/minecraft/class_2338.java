// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.BlockPos (intermediary class_2338): plain data.
package net.minecraft;

/** An immutable block position; packs into a long as 26 bits X, 26 bits Z, 12 bits Y, like the game. */
public class class_2338 extends class_2382 {
    private static final int SIZE_BITS_XZ = 26;
    private static final int SIZE_BITS_Y = 12;
    private static final long BITS_XZ = (1L << SIZE_BITS_XZ) - 1L;
    private static final long BITS_Y = (1L << SIZE_BITS_Y) - 1L;
    private static final int BIT_SHIFT_Z = SIZE_BITS_Y;
    private static final int BIT_SHIFT_X = SIZE_BITS_Y + SIZE_BITS_XZ;

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** asLong */
    public long method_10063() {
        return ((long) method_10263() & BITS_XZ) << BIT_SHIFT_X
                | ((long) method_10264() & BITS_Y)
                | ((long) method_10260() & BITS_XZ) << BIT_SHIFT_Z;
    }

    /** fromLong */
    public static class_2338 method_10092(long packed) {
        int x = (int) (packed << 64 - BIT_SHIFT_X - SIZE_BITS_XZ >> 64 - SIZE_BITS_XZ);
        int y = (int) (packed << 64 - SIZE_BITS_Y >> 64 - SIZE_BITS_Y);
        int z = (int) (packed << 64 - BIT_SHIFT_Z - SIZE_BITS_XZ >> 64 - SIZE_BITS_XZ);
        return new class_2338(x, y, z);
    }

    /** toImmutable: positions here are always immutable. */
    public class_2338 method_10062() {
        return this;
    }

    /** add */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this
                : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    /** offset */
    public class_2338 method_10093(class_2350 direction) {
        class_2382 v = direction.method_10163();
        return method_10069(v.method_10263(), v.method_10264(), v.method_10260());
    }

    /** up */
    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    /** down */
    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    /** east */
    public class_2338 method_10078() {
        return method_10069(1, 0, 0);
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + method_10263() + ", y=" + method_10264() + ", z=" + method_10260() + "}";
    }
}
