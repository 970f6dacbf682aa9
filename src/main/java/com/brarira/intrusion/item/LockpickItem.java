/*
 * The lockpick. Using one on a locked door or chest is handled by LockEvents, which starts picking,
 * and PickSessions counts and spends picks from the inventory; the item itself only adds a usage
 * line to its tooltip.
 */
package com.brarira.intrusion.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class LockpickItem extends class_1792 {

    public LockpickItem(class_1792.class_1793 properties) {
        super(properties);
    }

    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.intrusion.lockpick.usage").method_27692(class_124.field_1063));
    }
}
