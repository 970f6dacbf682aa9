// Stand-in for Minecraft 1.21.1 net.minecraft.block.Block (intermediary class_2248): a block with all its states.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class class_2248 extends class_4970 implements class_1935 {
    /** STATE_IDS: every state of every block, numbered in the order the blocks were made. */
    public static final class_2361<class_2680> field_10651 = new class_2361<>();

    private class_2680 defaultState;
    /** Stub only: the registry id, set when the block is registered. */
    String id = "?";

    public class_2248(class_2251 settings) {
        super(settings);
        // Every combination of the property values, the first values first.
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.getValues()) {
                    Map<class_2769<?>, Comparable<?>> more = new LinkedHashMap<>(combo);
                    more.put(property, value);
                    next.add(more);
                }
            }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, class_2680> table = new LinkedHashMap<>();
        for (Map<class_2769<?>, Comparable<?>> combo : combos) {
            table.put(combo, new class_2680(this, combo, table));
        }
        this.defaultState = table.values().iterator().next();
        for (class_2680 state : table.values()) {
            field_10651.method_10205(state);
        }
    }

    /** Stub only (appendProperties): the properties of this block's states. */
    protected class_2769<?>[] properties() {
        return new class_2769<?>[0];
    }

    /** Stub only (createBlockEntity): the block entity a new block of this kind gets; none by default. */
    @Nullable
    public class_2586 createBlockEntity(class_2338 pos, class_2680 state) {
        return null;
    }

    /** getDefaultState */
    public final class_2680 method_9564() {
        return defaultState;
    }

    protected final void setDefaultState(class_2680 state) {
        this.defaultState = state;
    }

    /** getRawIdFromState */
    public static int method_9507(class_2680 state) {
        return state == null ? 0 : field_10651.method_10206(state);
    }

    /** getStateFromRawId */
    public static class_2680 method_9531(int id) {
        class_2680 state = field_10651.method_10200(id);
        return state == null ? class_2246.field_10124.method_9564() : state;
    }

    /** dropStack: the stack falls out as an item entity at the block. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.field_9236 || stack.method_7960()) {
            return;
        }
        double x = pos.method_10263() + 0.5 + (world.method_8409().method_43058() - 0.5) * 0.5;
        double y = pos.method_10264() + 0.5 + (world.method_8409().method_43058() - 0.5) * 0.5;
        double z = pos.method_10260() + 0.5 + (world.method_8409().method_43058() - 0.5) * 0.5;
        world.method_8649(new class_1542(world, x, y, z, stack));
    }

    /** asItem: blocks have no items in the stand-in. */
    @Override
    public class_1792 method_8389() {
        return null;
    }

    @Override
    public String toString() {
        return "Block{" + id + "}";
    }
}
