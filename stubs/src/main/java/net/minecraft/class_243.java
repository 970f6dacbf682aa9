// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.Vec3d (intermediary class_243): plain data.
package net.minecraft;

/** An immutable double vector. */
public class class_243 implements class_2374 {
    /** ZERO */
    public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);

    /** x */
    public final double field_1352;
    /** y */
    public final double field_1351;
    /** z */
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** of: the block corner. */
    public static class_243 method_24954(class_2382 vec) {
        return new class_243(vec.method_10263(), vec.method_10264(), vec.method_10260());
    }

    /** ofCenter: the block centre. */
    public static class_243 method_24953(class_2382 vec) {
        return new class_243(vec.method_10263() + 0.5, vec.method_10264() + 0.5, vec.method_10260() + 0.5);
    }

    /** fromPolar: the unit look vector for a pitch and yaw in degrees. */
    public static class_243 method_1030(float pitch, float yaw) {
        float yawRad = -yaw * 0.017453292F - (float) Math.PI;
        float pitchRad = -pitch * 0.017453292F;
        float cosYaw = class_3532.method_15362(yawRad);
        float sinYaw = class_3532.method_15374(yawRad);
        float cosPitch = -class_3532.method_15362(pitchRad);
        float sinPitch = class_3532.method_15374(pitchRad);
        return new class_243(sinYaw * cosPitch, sinPitch, cosYaw * cosPitch);
    }

    /** add */
    public class_243 method_1019(class_243 vec) {
        return method_1031(vec.field_1352, vec.field_1351, vec.field_1350);
    }

    /** add */
    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    /** subtract */
    public class_243 method_1020(class_243 vec) {
        return method_1031(-vec.field_1352, -vec.field_1351, -vec.field_1350);
    }

    /** multiply */
    public class_243 method_1021(double value) {
        return new class_243(field_1352 * value, field_1351 * value, field_1350 * value);
    }

    /** crossProduct */
    public class_243 method_1036(class_243 vec) {
        return new class_243(field_1351 * vec.field_1350 - field_1350 * vec.field_1351,
                field_1350 * vec.field_1352 - field_1352 * vec.field_1350,
                field_1352 * vec.field_1351 - field_1351 * vec.field_1352);
    }

    /** length */
    public double method_1033() {
        return Math.sqrt(field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350);
    }

    /** distanceTo */
    public double method_1022(class_243 vec) {
        double dx = vec.field_1352 - field_1352;
        double dy = vec.field_1351 - field_1351;
        double dz = vec.field_1350 - field_1350;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    @Override
    public double method_10216() {
        return field_1352;
    }

    @Override
    public double method_10214() {
        return field_1351;
    }

    @Override
    public double method_10215() {
        return field_1350;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0
                && Double.compare(v.field_1351, field_1351) == 0 && Double.compare(v.field_1350, field_1350) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(field_1352);
        int result = (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(field_1351);
        result = 31 * result + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(field_1350);
        return 31 * result + (int) (bits ^ bits >>> 32);
    }

    @Override
    public String toString() {
        return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
    }
}
