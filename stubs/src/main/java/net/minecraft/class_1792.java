// Stand-in for Minecraft 1.21.1 net.minecraft.item.Item (intermediary class_1792): its rarity and tooltip, named by its registered id.
package net.minecraft;

import java.util.List;

import javax.annotation.Nullable;

public class class_1792 implements class_1935 {
    final class_1814 rarity;

    public class_1792(class_1793 settings) {
        this.rarity = settings.rarity;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** getName: translatable "item.<namespace>.<path>" of the registered id. */
    public class_2561 method_7864(class_1799 stack) {
        class_2960 id = id();
        return class_2561.method_43471(id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832());
    }

    /** appendTooltip: a plain item adds no lines. */
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    /** The id the item is registered under, or null before it is registered. */
    @Nullable
    class_2960 id() {
        return class_7923.field_41178.method_47983(this).method_40230().map(class_5321::method_29177).orElse(null);
    }

    @Override
    public String toString() {
        class_2960 id = id();
        return id == null ? super.toString() : id.toString();
    }

    /** Item.Settings: the rarity is kept; nothing reads stack sizes or burning here. */
    public static class class_1793 {
        class_1814 rarity = class_1814.field_8906;

        /** maxCount */
        public class_1793 method_7889(int maxCount) {
            return this;
        }

        /** rarity */
        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        /** fireproof: nothing burns in the stand-ins. */
        public class_1793 method_24359() {
            return this;
        }
    }

    /** Item.TooltipContext: only passed along. */
    public interface class_9635 {
    }
}
