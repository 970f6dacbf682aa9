// Stand-in for Minecraft 1.21.1 net.minecraft.world.ChunkSerializer (intermediary class_2852): a chunk to and from a compound of the stand-in's own form.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form: Pos (chunk position as a long); Sections, one compound per non-air section with Y
 * (section y), Palette (compounds with State, the state's text) and, unless the palette has one
 * state, Blocks (one char per block, its palette index); BlockEntities, compounds with Pos (block
 * position as a long) and the block entity's own data (chests are the only block entities).
 */
public final class class_2852 {
    /** Every state by its text, for reading palettes back. */
    private static Map<String, class_2680> statesByName;

    /** serialize */
    public static class_2487 method_12410(class_3218 world, class_2791 chunk) {
        class_2487 nbt = new class_2487();
        nbt.method_10544("Pos", chunk.method_12004().method_8324());
        class_2499 sections = new class_2499();
        class_2826[] array = chunk.method_12006();
        for (int index = 0; index < array.length; index++) {
            class_2826 section = array[index];
            if (section.method_38292()) {
                continue;
            }
            List<class_2680> palette = new ArrayList<>();
            Map<class_2680, Integer> indices = new HashMap<>();
            char[] blocks = new char[4096];
            for (int i = 0; i < blocks.length; i++) {
                class_2680 state = section.method_12254(i & 15, i >> 8, i >> 4 & 15);
                blocks[i] = (char) (int) indices.computeIfAbsent(state, s -> {
                    palette.add(s);
                    return palette.size() - 1;
                });
            }
            class_2487 sectionNbt = new class_2487();
            sectionNbt.method_10544("Y", chunk.method_31604(index));
            class_2499 paletteNbt = new class_2499();
            for (class_2680 state : palette) {
                class_2487 entry = new class_2487();
                entry.method_10582("State", state.toString());
                paletteNbt.add(entry);
            }
            sectionNbt.method_10566("Palette", paletteNbt);
            if (palette.size() > 1) {
                sectionNbt.method_10582("Blocks", new String(blocks));
            }
            sections.add(sectionNbt);
        }
        nbt.method_10566("Sections", sections);
        class_2499 blockEntities = new class_2499();
        for (class_2586 blockEntity : chunk.getBlockEntities()) {
            class_2487 entry = new class_2487();
            entry.method_10544("Pos", blockEntity.getPos().method_10063());
            blockEntity.writeNbt(entry);
            blockEntities.add(entry);
        }
        nbt.method_10566("BlockEntities", blockEntities);
        return nbt;
    }

    /** deserialize: the saved full chunk, wrapped as a proto chunk. */
    public static class_2839 method_12395(class_3218 world, class_4153 poiStorage, class_9240 key, class_1923 pos,
                                          class_2487 nbt) {
        class_2818 chunk = new class_2818(world, pos);
        class_2499 sections = nbt.method_10554("Sections", 10);
        for (int i = 0; i < sections.size(); i++) {
            class_2487 sectionNbt = sections.method_10602(i);
            int y = (int) sectionNbt.method_10537("Y") << 4;
            class_2499 paletteNbt = sectionNbt.method_10554("Palette", 10);
            class_2680[] palette = new class_2680[paletteNbt.size()];
            for (int p = 0; p < palette.length; p++) {
                palette[p] = state(paletteNbt.method_10602(p).method_10558("State"));
            }
            String blocks = sectionNbt.method_10558("Blocks");
            for (int b = 0; b < 4096 && palette.length > 0; b++) {
                class_2338 at = new class_2338(pos.method_8326() + (b & 15), y + (b >> 8),
                        pos.method_8328() + (b >> 4 & 15));
                chunk.setBlockState(at, palette[blocks.isEmpty() ? 0 : blocks.charAt(b)]);
            }
        }
        class_2499 blockEntities = nbt.method_10554("BlockEntities", 10);
        for (int i = 0; i < blockEntities.size(); i++) {
            class_2487 entry = blockEntities.method_10602(i);
            class_2338 at = class_2338.method_10092(entry.method_10537("Pos"));
            if (chunk.method_8320(at).method_26204() instanceof class_2281) {
                class_2595 chest = new class_2595(at);
                chest.readNbt(entry);
                chunk.addBlockEntity(chest);
            }
        }
        return new class_2821(chunk, false);
    }

    /** The state a palette entry names; air for a state no block has any more. */
    private static class_2680 state(String name) {
        if (statesByName == null) {
            Map<String, class_2680> byName = new HashMap<>();
            for (class_2680 state : class_2248.field_10651) {
                byName.put(state.toString(), state);
            }
            statesByName = byName;
        }
        return statesByName.getOrDefault(name, class_2246.field_10124.method_9564());
    }
}
