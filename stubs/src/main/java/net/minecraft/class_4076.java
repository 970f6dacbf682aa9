// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.ChunkSectionPos (intermediary class_4076): the block/section coordinate helpers.
package net.minecraft;

public final class class_4076 {
    /** getSectionCoord: the 16-block section or chunk a block coordinate falls in. */
    public static int method_18675(int coord) {
        return coord >> 4;
    }

    /** getBlockCoord: the first block coordinate of a section or chunk. */
    public static int method_18688(int sectionCoord) {
        return sectionCoord << 4;
    }
}
