// Stand-in for Minecraft 1.21.1 net.minecraft.client.input.KeyboardInput (intermediary class_743): movement input from the option key bindings.
package net.minecraft;

public class class_743 extends class_744 {

    private final class_315 settings;

    public class_743(class_315 settings) {
        this.settings = settings;
    }

    @Override
    public void method_3129(boolean slowDown, float f) {
        field_3910 = settings.field_1894.method_1434();
        field_3909 = settings.field_1881.method_1434();
        field_3908 = settings.field_1913.method_1434();
        field_3906 = settings.field_1849.method_1434();
        field_3905 = axis(field_3910, field_3909);
        field_3907 = axis(field_3908, field_3906);
        field_3904 = settings.field_1903.method_1434();
        field_3903 = settings.field_1832.method_1434();
        if (slowDown) {
            field_3907 *= f;
            field_3905 *= f;
        }
    }

    private static float axis(boolean positive, boolean negative) {
        return positive == negative ? 0.0F : positive ? 1.0F : -1.0F;
    }
}
