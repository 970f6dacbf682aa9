// Stand-in for Minecraft 1.21.1 net.minecraft.block.DoorBlock (intermediary class_2323): a two-high door opened by hand or redstone.
package net.minecraft;

import javax.annotation.Nullable;

/**
 * A two-high door whose halves keep each other's state. Opening by hand or through setOpen writes
 * OPEN to both halves at once. The game instead sets only the used half and lets the other follow
 * through neighbour updates. It also plays the open or close sound and emits a game event, which
 * this stub never does. Its neighbour-update rule only tracks the other half, so, unlike the game,
 * a lower half is not dropped when the block beneath it is removed.
 */
public class class_2323 extends class_2248 {
    public static final class_2753 field_10938 = class_2753.horizontal("facing");
    public static final class_2746 field_10945 = class_2746.of("open");
    public static final class_2754<class_2750> field_10941 = class_2754.of("hinge", class_2750.class);
    public static final class_2754<class_2756> field_10946 = class_2754.of("half", class_2756.class);
    public static final class_2746 field_10940 = class_2746.of("powered");

    private final class_8177 blockSetType;

    public class_2323(class_8177 blockSetType, class_2251 settings) {
        super(settings);
        this.blockSetType = blockSetType;
        setDefaultState(method_9564()
                .method_11657(field_10938, class_2350.field_11043)
                .method_11657(field_10945, false)
                .method_11657(field_10941, class_2750.field_12588)
                .method_11657(field_10940, false)
                .method_11657(field_10946, class_2756.field_12607));
    }

    @Override
    protected class_2769<?>[] properties() {
        return new class_2769<?>[] {field_10946, field_10938, field_10945, field_10941, field_10940};
    }

    /** getBlockSetType */
    public class_8177 method_51169() {
        return blockSetType;
    }

    /** The position of the door's other half. */
    private static class_2338 otherHalf(class_2680 state, class_2338 pos) {
        return state.method_11654(field_10946) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
    }

    /** Sets OPEN on the half at pos and on its other half. */
    private void setBothOpen(class_1937 world, class_2680 state, class_2338 pos, boolean open, int flags) {
        world.method_8652(pos, state.method_11657(field_10945, open), flags);
        class_2338 other = otherHalf(state, pos);
        class_2680 otherState = world.method_8320(other);
        if (otherState.method_27852(this)) {
            world.method_8652(other, otherState.method_11657(field_10945, open), flags);
        }
    }

    /** onUse: a door its set type lets hands open swings. */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                      class_3965 hit) {
        if (!blockSetType.comp_1471()) {
            return class_1269.field_5811;
        }
        setBothOpen(world, state, pos, !state.method_11654(field_10945), 10);
        return class_1269.method_29236(world.field_9236);
    }

    /** setOpen */
    public void method_10033(@Nullable class_1297 entity, class_1937 world, class_2680 state, class_2338 pos,
                             boolean open) {
        if (state.method_27852(this) && state.method_11654(field_10945) != open) {
            setBothOpen(world, state, pos, open, 10);
        }
    }

    /** neighborUpdate: redstone at either half opens the door, its loss shuts it. */
    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
                               class_2338 sourcePos, boolean notify) {
        boolean powered = world.method_49803(pos) || world.method_49803(otherHalf(state, pos));
        if (!method_9564().method_27852(sourceBlock) && powered != state.method_11654(field_10940)) {
            world.method_8652(pos, state.method_11657(field_10940, powered).method_11657(field_10945, powered), 2);
        }
    }

    /** The door plate, 3/16 thick, on the side it closes to or, open, on its hinge side. */
    @Override
    protected class_238 outline(class_2680 state) {
        class_2350 facing = state.method_11654(field_10938);
        boolean leftHinge = state.method_11654(field_10941) == class_2750.field_12588;
        class_2350 side = !state.method_11654(field_10945) ? facing.method_10153()
                : leftHinge ? facing.method_10160() : facing.method_10170();
        boolean positive = side.method_10171() == class_2350.class_2352.field_11056;
        double from = positive ? 13 / 16.0 : 0;
        double to = positive ? 1 : 3 / 16.0;
        return side.method_10166() == class_2350.class_2351.field_11048
                ? new class_238(from, 0, 0, to, 1, 1)
                : new class_238(0, 0, from, 1, 1, to);
    }

    /** A half follows its other half and goes when that half is gone. */
    @Override
    protected class_2680 getStateForNeighborUpdate(class_2680 state, class_2350 direction, class_2680 neighborState,
                                                   class_1937 world, class_2338 pos, class_2338 neighborPos) {
        class_2756 half = state.method_11654(field_10946);
        if (!neighborPos.equals(otherHalf(state, pos))) {
            return state;
        }
        return neighborState.method_27852(this) && neighborState.method_11654(field_10946) != half
                ? neighborState.method_11657(field_10946, half)
                : class_2246.field_10124.method_9564();
    }
}
