// Stand-in for Minecraft 1.21.1 net.minecraft.world.chunk.WorldChunk (intermediary class_2818): a full chunk in a world.
package net.minecraft;

import javax.annotation.Nullable;

public class class_2818 extends class_2791 {
    private final class_1937 world;

    /** An empty chunk (all air), e.g. one read back from a save before its blocks go in. */
    public class_2818(class_1937 world, class_1923 pos) {
        super(pos, emptySections());
        this.world = world;
    }

    /** A newly generated chunk made from its finished proto chunk. */
    public class_2818(class_3218 world, class_2839 protoChunk, @Nullable class_6829 entityLoader) {
        super(protoChunk.method_12004(), protoChunk.method_12006());
        this.world = world;
        for (class_2586 blockEntity : protoChunk.getBlockEntities()) {
            addBlockEntity(blockEntity);
        }
    }

    /** getWorld */
    public class_1937 method_12200() {
        return world;
    }

    /** EntityLoader: the stand-in's chunks carry no entities to load. */
    public interface class_6829 {
    }
}
