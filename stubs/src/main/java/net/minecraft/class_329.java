// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.hud.InGameHud (intermediary class_329): counts the frames it is drawn; draws nothing, so overlay messages go to the log.
package net.minecraft;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class class_329 {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Stub-only: how many times the HUD was drawn. */
    public int framesDrawn;
    /** Stub-only: the overlay message last set. */
    public class_2561 overlayMessage;

    /** setOverlayMessage: kept, and written to the client's log where a user reads it. */
    public void method_1758(class_2561 message, boolean tinted) {
        overlayMessage = message;
        LOGGER.info("[Overlay] {}", message.method_10851());
    }

    public void method_1753(class_332 context, class_9779 tickCounter) {
        framesDrawn++;
    }
}
