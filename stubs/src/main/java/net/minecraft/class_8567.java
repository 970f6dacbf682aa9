// Stand-in for Minecraft 1.21.1 net.minecraft.loot.context.LootContextParameterSet (intermediary class_8567): the world a loot roll happens in.
package net.minecraft;

public class class_8567 {
    private final class_3218 world;

    private class_8567(class_3218 world) {
        this.world = world;
    }

    /** Stub only (getWorld). */
    public class_3218 getWorld() {
        return world;
    }

    /** Builder */
    public static class class_8568 {
        private final class_3218 world;

        public class_8568(class_3218 world) {
            this.world = world;
        }

        /** build */
        public class_8567 method_51875(class_176 type) {
            return new class_8567(world);
        }
    }
}
