/*
 * Chunk lock generation runs in two stages. onChunkLoad only records chunks whose ChunkLocks still
 * carry the pendingGeneration mark, grouped per level in PENDING. tick later drains that queue and
 * calls generate on every chunk that the level's lookup still returns. generate clears the mark
 * first, so a chunk is rolled at most once until the mark is set again, which is what generateNow
 * does. Doors are found by scanning block sections and chests by walking the chunk's block entity
 * positions, and each chance comes from a loot rule, a structure rule or the config. pick then
 * draws a material from the matching weights, optionally narrowed to a difficulty that lootQuality
 * derives from the chest's contents.
 */
package com.brarira.intrusion.gen;

import com.brarira.intrusion.Intrusion;
import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.compat.spookydoors.SpookyDoorsCompat;
import com.brarira.intrusion.config.ConfigSpec;
import com.brarira.intrusion.lock.ChunkLocks;
import com.brarira.intrusion.lock.DoorLock;
import com.brarira.intrusion.lock.DoorLocks;
import com.brarira.intrusion.lock.LockDifficulty;
import com.brarira.intrusion.lock.LockMaterial;

import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_1263;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1923;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2756;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_4076;
import net.minecraft.class_5138;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8567;

/**
 * Rolls locks onto doors and chests of chunks still marked for lock generation.
 * <p>
 * A loaded chunk carrying the {@code pendingGeneration} mark is only
 * {@linkplain #PENDING queued} here; the actual rolling happens in
 * {@link #tick()}.
 */
public final class LockGeneration {
    private LockGeneration() {
    }

    /**
     * Per level, a set of packed chunk positions; being a set, a chunk loaded twice before the
     * next tick is still rolled once.
     */
    private static final Map<class_3218, LongSet> PENDING = new HashMap<>();

    /** A chunk was loaded: queue it when it is still marked for generation. */
    public static void onChunkLoad(class_3218 level, class_2818 chunk) {
        if (!ChunkLocks.of(chunk).pendingGeneration()) {
            return;
        }

        chunk.method_12008(true);

        // The chunk position is packed into one long, and tick splits it back into the two
        // coordinates it passes to the chunk lookup.
        PENDING.computeIfAbsent(level, key -> new LongOpenHashSet())
                .add(chunk.method_12004().method_8324());
    }

    /** Rolls every chunk queued up since the last call. */
    public static void tick() {
        if (PENDING.isEmpty()) {
            return;
        }

        // The batch is copied and PENDING emptied before the loop, so anything queued while
        // generating goes into fresh sets and waits for the next tick instead of altering the sets
        // being iterated.
        List<Map.Entry<class_3218, LongSet>> batch = new ArrayList<>(PENDING.entrySet());
        PENDING.clear();

        for (Map.Entry<class_3218, LongSet> entry : batch) {
            class_3218 level = entry.getKey();
            for (LongIterator iterator = entry.getValue().iterator(); iterator.hasNext(); ) {
                long chunkKey = iterator.next();
                class_2818 chunk = level.method_14178()
                        .method_21730(class_1923.method_8325(chunkKey), class_1923.method_8332(chunkKey));

                // A chunk the lookup no longer returns is dropped here, but its pendingGeneration
                // mark is still set, so onChunkLoad queues it again the next time it loads.
                if (chunk != null) {
                    generate(level, chunk);
                }
            }
        }
    }

    /** Drops every queued chunk. */
    public static void clear() {
        // Only the queue is dropped; the chunks keep their mark and are queued again when next
        // loaded.
        PENDING.clear();
    }

    /** Rolls the chunk right away, whether or not it was still marked. */
    public static void generateNow(class_3218 level, class_2818 chunk) {
        // The mark is set first because generate returns at once without it; if the chunk is also
        // in PENDING, tick later finds the mark cleared and skips it.
        ChunkLocks.of(chunk).setPendingGeneration(true);
        generate(level, chunk);
    }

    private static void generate(class_3218 level, class_2818 chunk) {
        ChunkLocks locks = ChunkLocks.of(chunk);
        if (!locks.pendingGeneration()) {
            return;
        }
        // The mark is cleared before the config check, so a chunk seen while generation is
        // disabled is consumed and not rolled later unless generateNow is called.
        locks.setPendingGeneration(false);

        chunk.method_12008(true);

        if (!IntrusionConfig.GENERATION_ENABLED.get()) {
            return;
        }

        GenerationRules rules = GenerationRules.get();
        class_5819 random = level.method_8409();

        for (class_2338 pos : doors(chunk)) {
            class_2680 state = chunk.method_8320(pos);

            // A door is skipped when it is open, when SpookyDoorsCompat
            // reports it ajar, or when it already has a lock, so existing locks are never
            // replaced.
            if (state.method_11654(class_2323.field_10945)
                    || SpookyDoorsCompat.isAjar(level, pos)
                    || DoorLocks.lockOn(level, pos, state) != null) {
                continue;
            }

            // A structure rule may override the configured door chance.
            GenerationRules.StructureRule structure = rules.structureRule(structureAt(level, pos));
            // A matching structure rule with a null doors value still falls back to the config; a
            // rule with doors 0.5 gives 0.5 whatever the config says.
            double chance = structure != null && structure.doors() != null
                    ? structure.doors()
                    : IntrusionConfig.DOOR_CHANCE.get();

            // A draw at or above the chance skips the door; against a chance of 0.25, a draw of
            // 0.3 skips and 0.1 goes on to lock it.
            if (random.method_43058() >= chance) {
                continue;
            }

            // Doors pass no loot rule and no difficulty, so pick uses the structure or global
            // weights, and a null result leaves the door unlocked.
            LockMaterial material = pick(rules, structure, null, random, null);
            if (material != null) {
                DoorLocks.put(level, pos, new DoorLock(material, true));
            }
        }

        // Iterates a copy of the block entity positions rather than the chunk's live collection
        // while locks are being placed.
        for (class_2338 pos : List.copyOf(chunk.method_12021())) {
            class_2680 state = chunk.method_8320(pos);

            if (!DoorLocks.isChest(state)) {
                continue;
            }

            // This chest half is skipped while its partner's chunk isn't
            // loaded, or when the partner half is found.
            boolean rightHalf = state.method_11654(class_2281.field_10770) == class_2745.field_12571;

            // The right half defers to its partner, which rolls once for both
            // through generateChest; this skip is final for this chunk because its mark is already
            // cleared.
            if (rightHalf) {
                class_2338 partner = partnerOf(pos, state);
                if (!isLoaded(level, partner) || DoorLocks.otherChestHalf(level, pos, state) != null) {
                    continue;
                }
            }

            // The lock check is per half, so a lock already on this position also blocks the roll.
            if (DoorLocks.lockOn(level, pos, state) != null) {
                continue;
            }

            // The block entity may be null; addLoot then adds nothing from it.
            generateChest(level, rules, random, pos, state, chunk.method_8321(pos));
        }
    }

    private static void generateChest(class_3218 level, GenerationRules rules, class_5819 random,
                                      class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity) {
        // Collect the pending loot tables and present items of both halves
        // of a double chest.
        List<class_2487> loot = new ArrayList<>();
        List<class_1799> items = new ArrayList<>();
        addLoot(loot, items, blockEntity);

        // For a single chest this is null and only the one block entity is judged.
        class_2338 other = DoorLocks.otherChestHalf(level, pos, state);
        if (other != null) {
            addLoot(loot, items, level.method_8321(other));
        }

        // A chest with neither a pending loot table nor items stays unlocked unless
        // LOCK_EMPTY_CHESTS is on.
        if (loot.isEmpty() && items.isEmpty() && !IntrusionConfig.LOCK_EMPTY_CHESTS.get()) {
            return;
        }

        // Only the first collected loot table selects the loot rule; a second half's table still
        // counts toward the quality score.
        class_2960 table = loot.isEmpty() ? null : class_2960.method_12829(loot.get(0).method_10558("LootTable"));
        GenerationRules.LootRule lootRule = rules.lootRule(table);
        GenerationRules.StructureRule structure = rules.structureRule(structureAt(level, pos));

        // The loot rule's chance wins, then the structure rule's, then the config's.
        double chance = lootRule != null && lootRule.chance() != null
                ? lootRule.chance()
                : structure != null && structure.chests() != null
                ? structure.chests()
                : IntrusionConfig.CHEST_CHANCE.get();

        if (random.method_43058() >= chance) {
            return;
        }

        LockDifficulty quality = null;
        // When lootQuality returns null because a table couldn't be rolled, pick draws from the
        // weights without a difficulty.
        if (IntrusionConfig.LOOT_QUALITY.get() && (!loot.isEmpty() || !items.isEmpty())) {
            quality = lootQuality(level, rules, loot, items);
        }

        LockMaterial material = pick(rules, structure, lootRule, random, quality);
        if (material != null) {
            DoorLocks.put(level, pos, new DoorLock(material, true));
        }
    }

    private static void addLoot(List<class_2487> loot, List<class_1799> items, @Nullable class_2586 blockEntity) {
        // A container still holding a loot table records its id and seed and returns without
        // reading slots; otherwise every non-empty stack of an inventory is collected.
        if (blockEntity instanceof class_2621 container && container.method_54869() != null) {
            class_2487 entry = new class_2487();
            entry.method_10582("LootTable", container.method_54869().method_29177().toString());
            entry.method_10544("LootTableSeed", container.method_54870());
            loot.add(entry);
            return;
        }

        if (blockEntity instanceof class_1263 inventory) {
            for (int slot = 0; slot < inventory.method_5439(); slot++) {
                class_1799 stack = inventory.method_5438(slot);
                if (!stack.method_7960()) {
                    items.add(stack);
                }
            }
        }
    }

    /** The far half of a double chest, by block position. */
    private static class_2338 partnerOf(class_2338 pos, class_2680 state) {
        // Steps one block from pos toward the other chest half this state connects to;
        // used only to check that the partner's chunk is loaded.
        return pos.method_10093(class_2281.method_9758(state));
    }

    /**
     * Uses the same chunk lookup as tick, with the block x and z reduced by
     * converting them to chunk coordinates.
     */
    private static boolean isLoaded(class_3218 level, class_2338 pos) {
        return level.method_14178().method_21730(
                class_4076.method_18675(pos.method_10263()),
                class_4076.method_18675(pos.method_10260())) != null;
    }

    @Nullable
    private static LockMaterial pick(GenerationRules rules, @Nullable GenerationRules.StructureRule structure, @Nullable GenerationRules.LootRule lootRule, class_5819 random, @Nullable LockDifficulty difficulty) {
        GenerationRules.Weights weights = lootRule != null && lootRule.locks() != null
                ? lootRule.locks()                                   // the loot rule's weights
                : structure != null && structure.locks() != null
                ? structure.locks()                                  // the structure rule's weights
                : rules.locks;                                       // the global weights

        // Without a difficulty the draw is unrestricted and may return null, in which case the
        // caller places no lock.
        if (difficulty == null) {
            return weights.pick(random, null);
        }

        // With no weighted lock for this difficulty, fall back to its plain material.
        LockMaterial material = weights.pick(random, difficulty);
        // Since plain covers every difficulty, this path never returns null.
        return material != null ? material : plain(difficulty);
    }

    private static LockMaterial plain(LockDifficulty difficulty) {
        // The switch has no default, so a new LockDifficulty constant won't compile until it gets
        // a case here.
        return switch (difficulty) {
            case VERY_EASY -> LockMaterial.COPPER;
            case EASY -> LockMaterial.GOLD;
            case AVERAGE -> LockMaterial.IRON;
            case HARD -> LockMaterial.DIAMOND;
            case VERY_HARD -> LockMaterial.NETHERITE;
        };
    }

    // -------------------------------------------------------------------------
    // Finding the doors
    // -------------------------------------------------------------------------

    /**
     * Every lower door half in the chunk, so doors are rolled once per door.
     */
    private static List<class_2338> doors(class_2818 chunk) {
        List<class_2338> doors = new ArrayList<>();

        class_2826[] sections = chunk.method_12006();
        class_1923 chunkPos = chunk.method_12004();

        for (int index = 0; index < sections.length; index++) {
            class_2826 section = sections[index];

            // Most sections have no doors at all, and the palette says so
            // without touching a block.
            if (section.method_38292() || !section.method_19523(DoorLocks::isDoor)) {
                continue;
            }

            // The section's lowest block y comes from its array index via its section y coordinate
            // (times 16); local x, y and z are added to it and to the chunk's starting block x
            // and z.
            int baseY = class_4076.method_18688(chunk.method_31604(index));

            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    for (int x = 0; x < 16; x++) {
                        class_2680 state = section.method_12254(x, y, z);

                        if (DoorLocks.isDoor(state) && state.method_11654(class_2323.field_10946) == class_2756.field_12607) {
                            doors.add(new class_2338(chunkPos.method_8326() + x, baseY + y, chunkPos.method_8328() + z));
                        }
                    }
                }
            }
        }

        return doors;
    }

    /** The structure this position lies in, if any. */
    @Nullable
    private static class_6880<class_3195> structureAt(class_3218 level, class_2338 pos) {
        class_5138 manager = level.method_27056();

        // The first structure with a non-empty start at pos is returned, so with overlaps
        // the choice follows the map's key order; null means no structure rule applies.
        for (class_3195 structure : manager.method_41037(pos).keySet()) {
            if (manager.method_38854(pos, structure).method_16657()) {
                return level.method_30349()
                        .method_30530(class_7924.field_41246)
                        .method_47983(structure);
            }
        }

        return null;
    }

    // -------------------------------------------------------------------------
    // Judging the loot
    // -------------------------------------------------------------------------

    /**
     * The difficulty the chest's contents warrant: items by their
     * config value (unknown items fall back to a rarity estimate),
     * enchantments and stack sizes added on, measured against the
     * thresholds. Pending loot tables are rolled ahead with their seed.
     *
     * @return the difficulty, or null when a loot table can't be rolled
     */
    @Nullable
    private static LockDifficulty lootQuality(class_3218 level, GenerationRules rules, List<class_2487> loot, List<class_1799> items) {
        double score = 0;

        for (class_1799 stack : items) {
            score += value(rules, stack);
        }

        for (class_2487 entry : loot) {
            class_2960 id = class_2960.method_12829(entry.method_10558("LootTable"));
            // A table id that parses to null adds nothing to the score.
            if (id == null) {
                continue;
            }

            class_52 table = level.method_8503().method_58576()
                    .method_58295(class_5321.method_29179(class_7924.field_50079, id));

            if (table == class_52.field_948) {
                continue; // unknown table
            }

            try {
                class_8567 params = new class_8567.class_8568(level)
                        .method_51875(class_173.field_1175);

                // Each table is rolled with the seed addLoot stored for it, and every produced
                // stack is scored like a present item.
                for (class_1799 stack : table.method_51879(params, entry.method_10537("LootTableSeed"))) {
                    score += value(rules, stack);
                }
            } catch (RuntimeException ex) {
                Intrusion.LOGGER.debug("Couldn't roll {} ahead to judge its loot", entry.method_10558("LootTable"), ex);
                // One failed roll discards the whole judgement, including items already scored.
                return null;
            }
        }

        // The best rank whose threshold the contents clear.
        LockDifficulty difficulty = LockDifficulty.VERY_EASY;
        // The last constant in values() order whose threshold the score reaches is kept, and
        // constants without a threshold are ignored; with EASY 5, AVERAGE 10 and HARD 20, a score
        // of 12 gives AVERAGE, and a score under every threshold stays VERY_EASY.
        for (LockDifficulty each : LockDifficulty.values()) {
            ConfigSpec.DoubleValue threshold = IntrusionConfig.QUALITY_THRESHOLDS.get(each);
            if (threshold != null && score >= threshold.get()) {
                difficulty = each;
            }
        }

        return difficulty;
    }

    private static double value(GenerationRules rules, class_1799 stack) {
        Double configured = rules.itemValue(class_7923.field_41178.method_47983(stack.method_7909()));

        // Value per item, times the stack size, plus one per enchantment level.
        double each = configured != null ? configured : switch (stack.method_7932()) {
            // With no configured value, each item is worth 1, 3 or 8 by these rarities and 0.05
            // otherwise.
            case field_8907 -> 1;
            case field_8903 -> 3;
            case field_8904 -> 8;
            default -> 0.05;
        };

        int levels = 0;
        for (Object2IntMap.Entry<class_6880<class_1887>> enchantment : class_1890.method_57532(stack).method_57539()) {
            levels += enchantment.getIntValue();
        }

        // A stack of 2 items worth 3 each, with enchantment levels 3 and 1, scores 3 × 2 + 4 = 10;
        // levels are added once, not per item.
        return each * stack.method_7947() + levels;
    }
}
