// Stand-in for Minecraft 1.21.1 net.minecraft.block.AbstractBlock (intermediary class_4970): a block's reactions, plain defaults.
package net.minecraft;

import javax.annotation.Nullable;

public abstract class class_4970 {
    public class_4970(class_2251 settings) {
    }

    /**
     * onStateReplaced: runs on the server after the world changed the state at pos (the new state is
     * already in place). A block that changes drops its block entity.
     */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (!state.method_27852(newState.method_26204())) {
            world.removeBlockEntity(pos);
        }
    }

    /** neighborUpdate: a neighbour at sourcePos changed; nothing by default. */
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
                               class_2338 sourcePos, boolean notify) {
    }

    /** onUse with an empty hand or an item that did nothing. */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                      class_3965 hit) {
        return class_1269.field_5811;
    }

    /** Stub only (getStateForNeighborUpdate): what this state becomes when the neighbour in direction changed. */
    protected class_2680 getStateForNeighborUpdate(class_2680 state, class_2350 direction, class_2680 neighborState,
                                                   class_1937 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    /** Stub only (getOutlineShape): the block-local box rays and bodies meet, a full cube or none for air. */
    @Nullable
    protected class_238 outline(class_2680 state) {
        return state.method_26215() ? null : new class_238(0, 0, 0, 1, 1, 1);
    }

    /** Stub only (createScreenHandlerFactory): the menu this block offers, none by default. */
    @Nullable
    protected class_3908 createScreenHandlerFactory(class_2680 state, class_1937 world, class_2338 pos) {
        return null;
    }

    /** Settings: nothing the stand-ins read. */
    public static class class_2251 {
    }
}
