// Stand-in for Minecraft 1.21.1 net.minecraft.block.BlockState (intermediary class_2680): a block with its property values.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Map;

import javax.annotation.Nullable;

public class class_2680 extends class_2688<class_2248, class_2680> {
    /** CODEC: only its shape is used (a particle option's field). */
    public static final Codec<class_2680> field_24734 = new Codec<>() {
    };

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries,
                      Map<Map<class_2769<?>, Comparable<?>>, class_2680> table) {
        super(block, entries, table);
    }

    /** getBlock */
    public class_2248 method_26204() {
        return owner;
    }

    /** isOf */
    public boolean method_27852(class_2248 block) {
        return owner == block;
    }

    /** isAir */
    public boolean method_26215() {
        return owner == class_2246.field_10124;
    }

    /** createScreenHandlerFactory: the menu this block offers here, if any. */
    @Nullable
    public class_3908 method_26196(class_1937 world, class_2338 pos) {
        return owner.createScreenHandlerFactory(this, world, pos);
    }
}
