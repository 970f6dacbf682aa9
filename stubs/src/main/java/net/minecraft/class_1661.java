// Stand-in for Minecraft 1.21.1 net.minecraft.entity.player.PlayerInventory (intermediary class_1661): 36 main slots and the off hand.
package net.minecraft;

/** Slots 0-8 are the hotbar, 9-35 the rest of the main inventory, 36 the off hand; no armour slots. */
public class class_1661 extends class_1263.Slots {
    /** The off hand's slot. */
    static final int OFF_HAND = 36;

    /** selectedSlot: the hotbar slot the main hand holds. */
    public int field_7545;

    public class_1661(class_1657 player) {
        super(OFF_HAND + 1);
    }

    /**
     * insertStack: the whole stack goes into the first empty main slot (the code inserts only
     * single cut keys, which never stack with others), leaving the given stack empty; false when
     * no main slot is empty.
     */
    public boolean method_7394(class_1799 stack) {
        for (int slot = 0; slot < OFF_HAND && !stack.method_7960(); slot++) {
            if (stacks[slot].method_7960()) {
                stacks[slot] = stack.method_7972();
                stack.method_7939(0);
                return true;
            }
        }
        return false;
    }
}
