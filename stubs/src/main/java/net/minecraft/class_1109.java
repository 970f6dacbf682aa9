// Stand-in for Minecraft 1.21.1 net.minecraft.client.sound.PositionedSoundInstance (intermediary class_1109): a sound with pitch and volume.
package net.minecraft;

public record class_1109(class_3414 sound, float pitch, float volume) implements class_1113 {

    /** A sound played to the listener as is (the master category). */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, pitch, volume);
    }
}
