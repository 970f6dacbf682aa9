// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.SpriteProvider (intermediary class_4002): a particle type's sprite set (never sampled; nothing is drawn).
package net.minecraft;

public interface class_4002 {
}
