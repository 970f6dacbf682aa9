// Stand-in for Minecraft 1.21.1 net.minecraft.block.ChestBlock (intermediary class_2281): a chest half holding a chest block entity.
package net.minecraft;

import javax.annotation.Nullable;

public class class_2281 extends class_2248 {
    public static final class_2753 field_10768 = class_2753.horizontal("facing");
    public static final class_2754<class_2745> field_10770 = class_2754.of("type", class_2745.class);

    public class_2281(class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_2769<?>[] properties() {
        return new class_2769<?>[] {field_10768, field_10770};
    }

    @Override
    public class_2586 createBlockEntity(class_2338 pos, class_2680 state) {
        return new class_2595(pos);
    }

    /** getFacing: the direction from this half toward the other half of a double chest. */
    public static class_2350 method_9758(class_2680 state) {
        class_2350 facing = state.method_11654(field_10768);
        return state.method_11654(field_10770) == class_2745.field_12574
                ? facing.method_10170() : facing.method_10160();
    }

    /** onUse: opens the chest's menu. */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                      class_3965 hit) {
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        class_3908 factory = createScreenHandlerFactory(state, world, pos);
        if (factory != null) {
            player.method_17355(factory);
        }
        return class_1269.field_21466;
    }

    /** The chest block entity is the menu's factory. */
    @Override
    @Nullable
    protected class_3908 createScreenHandlerFactory(class_2680 state, class_1937 world, class_2338 pos) {
        return world.method_8321(pos) instanceof class_3908 factory ? factory : null;
    }
}
