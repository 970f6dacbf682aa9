// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.RenderTickCounter (intermediary class_9779): the frame's partial tick, always 1 (one frame at the end of each tick).
package net.minecraft;

public class class_9779 {

    public float method_60637(boolean ignoreFreeze) {
        return 1.0F;
    }
}
