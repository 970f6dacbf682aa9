// Stand-in for Fabric API's KeyBindingHelper: keeps the mods' key bindings for the client's controls.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    private static final List<class_304> KEY_BINDINGS = new CopyOnWriteArrayList<>();

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        KEY_BINDINGS.add(keyBinding);
        return keyBinding;
    }

    /** Stub only: every registered binding, in order. */
    public static List<class_304> keyBindings() {
        return KEY_BINDINGS;
    }
}
