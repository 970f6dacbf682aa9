// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.hud.InGameHud (intermediary class_329): counts the frames it is drawn; draws nothing.
package net.minecraft;

public class class_329 {

    /** Stub-only: how many times the HUD was drawn. */
    public int framesDrawn;

    /** setOverlayMessage: the HUD draws nothing here. */
    public void method_1758(class_2561 message, boolean tinted) {
    }

    public void method_1753(class_332 context, class_9779 tickCounter) {
        framesDrawn++;
    }
}
