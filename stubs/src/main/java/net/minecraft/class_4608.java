// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.OverlayTexture (intermediary class_4608): the default overlay coordinates.
package net.minecraft;

public final class class_4608 {

    public static final int field_21444 = 10 << 16;
}
