// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.ParticleManager (intermediary class_702): makes particles through the registered factories and ticks them.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_702 {

    private static final class_4002 SPRITES = new class_4002() {};

    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
    /** Stub-only: the live particles. */
    public final List<class_703> particles = new ArrayList<>();

    /** Stub-only name for addParticle: the new particle, or null when its type has no factory. */
    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_703 addParticle(T effect, class_638 world, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ) {
        class_2396<T> type = (class_2396<T>) effect.method_10295();
        class_707<T> factory = (class_707<T>) factories.computeIfAbsent(type,
                key -> ParticleFactoryRegistry.getInstance().createFactory(type, SPRITES));
        class_703 particle = factory == null ? null
                : factory.method_3090(effect, world, x, y, z, velocityX, velocityY, velocityZ);
        if (particle != null) {
            particles.add(particle);
        }
        return particle;
    }

    /** Stub-only: ticks every particle and drops the dead. */
    public void tick() {
        for (Iterator<class_703> it = particles.iterator(); it.hasNext(); ) {
            class_703 particle = it.next();
            particle.method_3070();
            if (!particle.method_3086()) {
                it.remove();
            }
        }
    }
}
