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
     * insertStack: fills stacks of the same item and components (main hand, off hand, then the
     * main slots) up to their stack size, then the empty main slots; the stack keeps what didn't
     * fit. True when anything went in.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        int before = stack.method_7947();
        int[] order = new int[OFF_HAND + 2];
        order[0] = field_7545;
        order[1] = OFF_HAND;
        for (int slot = 0; slot < OFF_HAND; slot++) {
            order[slot + 2] = slot;
        }
        for (int slot : order) {
            class_1799 held = stacks[slot];
            if (!held.method_7960() && class_1799.method_31577(held, stack)) {
                int moved = Math.min(stack.method_7947(), held.method_7914() - held.method_7947());
                if (moved > 0) {
                    held.method_7939(held.method_7947() + moved);
                    stack.method_7934(moved);
                }
            }
        }
        for (int slot = 0; slot < OFF_HAND && !stack.method_7960(); slot++) {
            if (stacks[slot].method_7960()) {
                stacks[slot] = stack.method_7972();
                stack.method_7939(0);
            }
        }
        return stack.method_7947() < before;
    }
}
