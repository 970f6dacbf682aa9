// Stand-in for Minecraft 1.21.1 net.minecraft.world.chunk.ProtoChunk (intermediary class_2839): a chunk being generated or read.
package net.minecraft;

public class class_2839 extends class_2791 {
    public class_2839(class_1923 pos) {
        super(pos, emptySections());
    }

    protected class_2839(class_1923 pos, class_2826[] sections) {
        super(pos, sections);
    }
}
