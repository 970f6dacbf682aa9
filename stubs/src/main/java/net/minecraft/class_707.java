// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.ParticleFactory (intermediary class_707): makes a particle for an effect.
package net.minecraft;

public interface class_707<T extends class_2394> {

    class_703 method_3090(T parameters, class_638 world, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ);
}
