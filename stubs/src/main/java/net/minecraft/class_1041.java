// Stand-in for Minecraft 1.21.1 net.minecraft.client.util.Window (intermediary class_1041): a fixed 854x480 window at scale 2.
package net.minecraft;

public class class_1041 {

    public long method_4490() {
        return 1L;
    }

    public int method_4480() {
        return 854;
    }

    public int method_4507() {
        return 480;
    }

    public double method_4495() {
        return 2.0;
    }

    /** Stub-only: the size screens are laid out in. */
    public int getScaledWidth() {
        return 427;
    }

    public int getScaledHeight() {
        return 240;
    }
}
