// Stand-in for Minecraft 1.21.1 net.minecraft.block.entity.BlockEntity (intermediary class_2586): data kept at a block.
package net.minecraft;

public abstract class class_2586 {
    private final class_2338 pos;

    protected class_2586(class_2338 pos) {
        this.pos = pos.method_10062();
    }

    /** Stub only (getPos). */
    public class_2338 getPos() {
        return pos;
    }

    /** markDirty: every loaded chunk is saved anyway. */
    public void method_5431() {
    }

    /** Stub only (writeNbt): the data saved with the chunk. */
    public void writeNbt(class_2487 nbt) {
    }
}
