// Stand-in for Fabric API's KeyBindingHelper: hands back the mods' key bindings (class_304 keeps every binding made).
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }
}
