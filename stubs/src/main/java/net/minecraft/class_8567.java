// Stand-in for Minecraft 1.21.1 net.minecraft.loot.context.LootContextParameterSet (intermediary class_8567): holds nothing.
package net.minecraft;

public class class_8567 {
    private class_8567() {
    }

    /** Builder */
    public static class class_8568 {
        public class_8568(class_3218 world) {
        }

        /** build */
        public class_8567 method_51875(class_176 type) {
            return new class_8567();
        }
    }
}
