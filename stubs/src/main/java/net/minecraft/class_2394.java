// Stand-in for Minecraft 1.21.1 net.minecraft.particle.ParticleEffect (intermediary class_2394): a particle with its options.
package net.minecraft;

public interface class_2394 {
    /** getType */
    class_2396<?> method_10295();
}
