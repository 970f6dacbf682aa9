// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.ParticleTextureSheet (intermediary class_3999): a particle sheet.
package net.minecraft;

public final class class_3999 {

    public static final class_3999 field_17829 = new class_3999();

    private class_3999() {
    }
}
