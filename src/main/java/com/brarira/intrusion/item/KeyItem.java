/*
 * Names and describes a key stack by whether Keys finds an id on it: stacks without one get the
 * blank name and tooltip, cut ones get their label and a usage hint that follows Keys.mode().
 */
package com.brarira.intrusion.item;

import com.brarira.intrusion.lock.KeyMode;
import com.brarira.intrusion.lock.Keys;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class KeyItem extends class_1792 {

    public KeyItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // No id means a blank key, which gets its own translation; cut keys keep the name from
        // super.
        if (Keys.idOf(stack) == null) {
            return class_2561.method_43471("item.intrusion.key.blank");
        }
        return super.method_7864(stack);
    }

    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        UUID id = Keys.idOf(stack);
        if (id == null) {
            tooltip.add(class_2561.method_43471("tooltip.intrusion.key.blank").method_27692(class_124.field_1063));
            return;
        }
        tooltip.add(class_2561.method_43469("tooltip.intrusion.key.cut", Keys.label(id)).method_27692(class_124.field_1080));
        // The hint switches on the configured KeyMode, so it changes with the setting rather than
        // per stack.
        tooltip.add(class_2561.method_43471(Keys.mode() == KeyMode.RIGHT_CLICK
                ? "tooltip.intrusion.key.usage.right_click"
                : "tooltip.intrusion.key.usage.inventory").method_27692(class_124.field_1063));
    }
}
