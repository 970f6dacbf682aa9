// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.Box (intermediary class_238): plain data.
package net.minecraft;

/** An axis-aligned box; the constructor orders the corners. */
public class class_238 {
    /** minX */
    public final double field_1323;
    /** minY */
    public final double field_1322;
    /** minZ */
    public final double field_1321;
    /** maxX */
    public final double field_1320;
    /** maxY */
    public final double field_1325;
    /** maxZ */
    public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    /** The unit box of one block. */
    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    /** enclosing: the box covering both blocks and everything between. */
    public static class_238 method_54784(class_2338 a, class_2338 b) {
        return new class_238(Math.min(a.method_10263(), b.method_10263()), Math.min(a.method_10264(), b.method_10264()),
                Math.min(a.method_10260(), b.method_10260()), Math.max(a.method_10263(), b.method_10263()) + 1,
                Math.max(a.method_10264(), b.method_10264()) + 1, Math.max(a.method_10260(), b.method_10260()) + 1);
    }

    /** expand: grows every side by the value. */
    public class_238 method_1014(double value) {
        return new class_238(field_1323 - value, field_1322 - value, field_1321 - value,
                field_1320 + value, field_1325 + value, field_1324 + value);
    }

    /** contains: min inclusive, max exclusive. */
    public boolean method_1006(class_243 pos) {
        return pos.field_1352 >= field_1323 && pos.field_1352 < field_1320
                && pos.field_1351 >= field_1322 && pos.field_1351 < field_1325
                && pos.field_1350 >= field_1321 && pos.field_1350 < field_1324;
    }
}
