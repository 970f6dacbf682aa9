// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.RenderTickCounter (intermediary class_9779): the frame's partial tick.
package net.minecraft;

public class class_9779 {

    /** Stub-only: the partial tick of the current frame, set by the frame loop. */
    public float tickDelta = 1.0F;

    public float method_60637(boolean ignoreFreeze) {
        return tickDelta;
    }
}
