// Stand-in for Minecraft 1.21.1 net.minecraft.client.option.KeyBinding (intermediary class_304): a named key with a pressed state.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {

    /** Every binding made, in creation order. */
    private static final List<class_304> ALL = new ArrayList<>();

    private final class_3675.class_307 type;
    private final int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.type = type;
        this.code = code;
        ALL.add(this);
    }

    public boolean method_1434() {
        return pressed;
    }

    /** Consumes one press made since the last call. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        return type == class_3675.class_307.field_1668 ? keyCode == code : scanCode == code;
    }

    public class_2561 method_16007() {
        return class_2561.method_43471("key.keyboard." + (code >= 'A' && code <= 'Z'
                ? String.valueOf((char) (code + 32)) : String.valueOf(code)));
    }

    /** Stub-only: holds or releases the binding; a fresh hold counts one press. */
    public void setPressed(boolean pressed) {
        if (pressed && !this.pressed) {
            timesPressed++;
        }
        this.pressed = pressed;
    }

    /** Stub-only: holds or releases every binding on this key code. */
    public static void setKeyPressed(int keyCode, boolean pressed) {
        for (class_304 binding : ALL) {
            if (binding.method_1417(keyCode, -1)) {
                binding.setPressed(pressed);
            }
        }
    }

    /** Stub-only: releases every binding, as when a screen opens. */
    public static void unpressAll() {
        for (class_304 binding : ALL) {
            binding.pressed = false;
        }
    }
}
