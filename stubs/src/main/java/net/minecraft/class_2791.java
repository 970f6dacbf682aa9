// Stand-in for Minecraft 1.21.1 net.minecraft.world.chunk.Chunk (intermediary class_2791): a 16x16 column of sections from y -64 to 320, with block entities.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public abstract class class_2791 implements class_1922 {
    /** Stub only: the lowest block y and the lowest section y of every world. */
    public static final int BOTTOM_Y = -64;
    public static final int BOTTOM_SECTION = BOTTOM_Y >> 4;
    /** Stub only: one above the highest block y. */
    public static final int TOP_Y = 320;
    public static final int SECTION_COUNT = (TOP_Y - BOTTOM_Y) >> 4;

    protected final class_1923 pos;
    protected final class_2826[] sections;
    protected final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();

    protected class_2791(class_1923 pos, class_2826[] sections) {
        this.pos = pos;
        this.sections = sections;
    }

    /** Stub only: sections of air. */
    protected static class_2826[] emptySections() {
        class_2826[] sections = new class_2826[SECTION_COUNT];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new class_2826(class_2246.field_10124.method_9564());
        }
        return sections;
    }

    /** getPos */
    public class_1923 method_12004() {
        return pos;
    }

    /** getSectionArray */
    public class_2826[] method_12006() {
        return sections;
    }

    /** setNeedsSaving: every loaded chunk is saved, so the flag isn't kept. */
    public void method_12008(boolean needsSaving) {
    }

    /** getBlockEntityPositions */
    public Set<class_2338> method_12021() {
        return blockEntities.keySet();
    }

    /** Stub only: every block entity in the chunk. */
    public Collection<class_2586> getBlockEntities() {
        return blockEntities.values();
    }

    /** sectionIndexToCoord */
    public int method_31604(int index) {
        return index + BOTTOM_SECTION;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        int index = (pos.method_10264() >> 4) - BOTTOM_SECTION;
        if (index < 0 || index >= sections.length) {
            return class_2246.field_10124.method_9564();
        }
        return sections[index].method_12254(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /** Stub only (setBlockState): sets the state and returns the old one; null outside the height. */
    @Nullable
    public class_2680 setBlockState(class_2338 pos, class_2680 state) {
        int index = (pos.method_10264() >> 4) - BOTTOM_SECTION;
        if (index < 0 || index >= sections.length) {
            return null;
        }
        return sections[index].setBlockState(pos.method_10263(), pos.method_10264(), pos.method_10260(), state);
    }

    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** Stub only (setBlockEntity). */
    public void addBlockEntity(class_2586 blockEntity) {
        blockEntities.put(blockEntity.getPos(), blockEntity);
    }

    /** Stub only (removeBlockEntity). */
    @Nullable
    public class_2586 removeBlockEntity(class_2338 pos) {
        return blockEntities.remove(pos);
    }
}
