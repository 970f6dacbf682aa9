/*
 * The lockpick. Using one on a locked door or chest is handled by LockEvents, which starts picking,
 * and PickSessions counts and spends picks from the inventory; the item itself adds nothing.
 */
package com.brarira.intrusion.item;

import net.minecraft.class_1792;

public class LockpickItem extends class_1792 {

    public LockpickItem(class_1792.class_1793 properties) {
        super(properties);
    }
}
