// Stand-in for Minecraft 1.21.1 net.minecraft.client.sound.SoundInstance (intermediary class_1113): something the sound manager can play.
package net.minecraft;

public interface class_1113 {
}
