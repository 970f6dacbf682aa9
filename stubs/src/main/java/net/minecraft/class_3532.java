// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.MathHelper (intermediary class_3532): plain math.
package net.minecraft;

/**
 * Math helpers that match Minecraft's MathHelper, except that sin and cos call Math.sin and
 * Math.cos directly, whereas Minecraft reads a lookup table and gives approximate values.
 */
public final class class_3532 {
    /** sin */
    public static float method_15374(float value) {
        return (float) Math.sin(value);
    }

    /** cos */
    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }

    /** clamp */
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /** clamp */
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp */
    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** wrapDegrees: into [-180, 180). */
    public static float method_15393(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    /** lerp */
    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** lerpAngleDegrees: the short way round. */
    public static float method_17821(float delta, float start, float end) {
        return start + delta * method_15393(end - start);
    }

    /** nextBetween: uniform in [min, max). */
    public static float method_32750(class_5819 random, float min, float max) {
        return random.method_43057() * (max - min) + min;
    }
}
