// Stand-in for Minecraft 1.21.1 net.minecraft.client.util.InputUtil (intermediary class_3675): key state read from a stub key map.
package net.minecraft;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class class_3675 {

    private static final Set<Integer> DOWN = ConcurrentHashMap.newKeySet();

    public static boolean method_15987(long handle, int code) {
        return DOWN.contains(code);
    }

    /** setCursorParameters: there is no window here. */
    public static void method_15984(long handle, int mode, double x, double y) {
    }

    /** Stub-only: presses or releases a key in the key map. */
    public static void setKeyDown(int code, boolean down) {
        if (down) {
            DOWN.add(code);
        } else {
            DOWN.remove(code);
        }
    }

    /** Stand-in for InputUtil.Type. */
    public enum class_307 {
        field_1668, field_1672
    }
}
