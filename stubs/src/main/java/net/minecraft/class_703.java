// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.Particle (intermediary class_703): position, motion, colour and age of one particle.
package net.minecraft;

public abstract class class_703 {

    protected final class_5819 field_3840 = class_5819.method_43047();
    protected double field_3858;
    protected double field_3838;
    protected double field_3856;
    protected double field_3874;
    protected double field_3854;
    protected double field_3871;
    protected double field_3852;
    protected double field_3869;
    protected double field_3850;
    protected int field_3866;
    protected int field_3847 = 20;
    protected float field_3861 = 1.0F;
    protected float field_3842 = 1.0F;
    protected float field_3859 = 1.0F;
    protected float field_3841 = 1.0F;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        field_3858 = field_3874 = x;
        field_3838 = field_3854 = y;
        field_3856 = field_3871 = z;
    }

    /** tick: ages, and dies when its age runs out (particles that move do it in their own tick). */
    public void method_3070() {
        if (field_3866++ >= field_3847) {
            method_3085();
        }
    }

    public void method_3069(double dx, double dy, double dz) {
        field_3874 += dx;
        field_3854 += dy;
        field_3871 += dz;
    }

    public class_703 method_3087(float scale) {
        method_3080(0.2F * scale, 0.2F * scale);
        return this;
    }

    /** setBoundingBoxSpacing: particles don't collide here, so the size isn't kept. */
    protected void method_3080(float spacingXZ, float spacingY) {
    }

    protected void method_3083(float alpha) {
        field_3841 = alpha;
    }

    public void method_3085() {
        dead = true;
    }

    public boolean method_3086() {
        return !dead;
    }

    public abstract class_3999 method_18122();
}
