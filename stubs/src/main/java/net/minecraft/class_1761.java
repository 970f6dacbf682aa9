// Stand-in for Minecraft 1.21.1 net.minecraft.item.ItemGroup (intermediary class_1761): only its entries' shape is used.
package net.minecraft;

public final class class_1761 {
    private class_1761() {
    }

    /** ItemGroup.Entries: what a group is filled through. */
    public interface class_7704 {
        /** add */
        void method_45421(class_1935 item);
    }
}
