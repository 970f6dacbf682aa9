// Stand-in for Minecraft 1.21.1 net.minecraft.client.sound.SoundManager (intermediary class_1144): logs each sound instead of playing it.
package net.minecraft;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class class_1144 {

    private static final Logger LOGGER = LogUtils.getLogger();

    public void method_4873(class_1113 sound) {
        LOGGER.debug("Sound: {}", sound);
    }
}
