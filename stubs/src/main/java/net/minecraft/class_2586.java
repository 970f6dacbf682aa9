// Stand-in for Minecraft 1.21.1 net.minecraft.block.entity.BlockEntity (intermediary class_2586): data kept at a block.
package net.minecraft;

import javax.annotation.Nullable;

public abstract class class_2586 {
    private final class_2338 pos;
    @Nullable
    private class_1937 world;

    protected class_2586(class_2338 pos) {
        this.pos = pos.method_10062();
    }

    /** Stub only (getPos). */
    public class_2338 getPos() {
        return pos;
    }

    /** Stub only (setWorld): the world sets itself when it takes the block entity. */
    public void setWorld(@Nullable class_1937 world) {
        this.world = world;
    }

    /** markDirty: the chunk holding it needs saving. */
    public void method_5431() {
        if (world != null && !world.field_9236) {
            world.method_8500(pos).method_12008(true);
        }
    }

    /** Stub only (writeNbt): the data saved with the chunk. */
    public void writeNbt(class_2487 nbt) {
    }

    /** Stub only (readNbt): the data read back with the chunk. */
    public void readNbt(class_2487 nbt) {
    }
}
