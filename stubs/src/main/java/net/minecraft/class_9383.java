// Stand-in for Minecraft 1.21.1 net.minecraft.registry.ReloadableRegistries (intermediary class_9383): the server's loot tables, none loaded.
package net.minecraft;

public final class class_9383 {
    /** Lookup */
    public static class class_9385 {
        /** getLootTable: every key gives the empty table. */
        public class_52 method_58295(class_5321<class_52> key) {
            return class_52.field_948;
        }
    }
}
