/*
 * Declares the server settings as typed config values and registers them, in one static
 * initializer, into a ConfigSpec that is built last as SPEC. Sections are nested by push and pop.
 * Per-difficulty settings come from loops over LockDifficulty that push each difficulty's key and
 * fill the TUNING, KICKS_TO_BREAK and QUALITY_THRESHOLDS maps. Defaults come from private helpers:
 * exhaustive switches supply the per-difficulty numbers, and fixed lists of rule strings supply
 * the structure, loot table and item value rules.
 */
package com.brarira.intrusion;

import com.brarira.intrusion.config.ConfigSpec;
import com.brarira.intrusion.kick.Kicks;
import com.brarira.intrusion.lock.KeyMode;
import com.brarira.intrusion.lock.LockDifficulty;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Server settings: door and chest protection, lockpicking and kicking tuning, player
 * locks and keys, and lock generation in new chunks.
 */
public final class IntrusionConfig {
    public static final ConfigSpec SPEC;

    public static final ConfigSpec.BooleanValue PROTECT_LOCKED_DOORS;
    public static final ConfigSpec.BooleanValue OPEN_PICKED_DOORS;
    public static final ConfigSpec.BooleanValue PROTECT_LOCKED_CHESTS;
    public static final ConfigSpec.BooleanValue OPEN_PICKED_CHESTS;
    public static final ConfigSpec.BooleanValue INTERRUPT_ON_DAMAGE;
    public static final ConfigSpec.BooleanValue WALK_TO_LOCK;
    public static final ConfigSpec.DoubleValue WALK_DISTANCE;

    /** One difficulty's pick tuning, as config values rather than frozen numbers. */
    public record Tuning(ConfigSpec.DoubleValue sweetSpot, ConfigSpec.DoubleValue partialZone,
                         ConfigSpec.DoubleValue breakSeconds) {}

    /**
     * Filled once per difficulty in the static block. EnumMap iterates in LockDifficulty
     * declaration order and rejects null keys.
     */
    public static final Map<LockDifficulty, Tuning> TUNING = new EnumMap<>(LockDifficulty.class);

    // Kicking. Whether it's allowed at all, how fast they can swing, how far away a door
    // can be, and how many solid kicks each lock takes to burst (0 = kicking can't do it).
    public static final ConfigSpec.BooleanValue KICKING_ENABLED;
    /**
     * Range 14 to 200 with a default of 16. The lower bound matches the 14-tick kick animation
     * named in the setting's comment, so by default there are two ticks of slack between kicks.
     */
    public static final ConfigSpec.IntValue KICK_COOLDOWN_TICKS;
    public static final ConfigSpec.DoubleValue KICK_REACH;
    /**
     * A value of 0 marks a lock that kicking can't break; with the defaults, that is HARD and
     * VERY_HARD.
     */
    public static final Map<LockDifficulty, ConfigSpec.IntValue> KICKS_TO_BREAK = new EnumMap<>(LockDifficulty.class);

    // Player locks: how keys work with them, how hard they are to pick or kick in, and
    // whether key holders may break what they protect.
    public static final ConfigSpec.EnumValue<KeyMode> KEY_MODE;
    /**
     * Selects which difficulty's TUNING and KICKS_TO_BREAK entries describe player locks. The
     * AVERAGE default means a 15-degree sweet spot and 3 kicks, unless those are changed.
     */
    public static final ConfigSpec.EnumValue<LockDifficulty> PLAYER_LOCK_DIFFICULTY;
    public static final ConfigSpec.BooleanValue KEY_HOLDERS_BREAK;

    public static final ConfigSpec.BooleanValue GENERATION_ENABLED;
    public static final ConfigSpec.DoubleValue DOOR_CHANCE;
    public static final ConfigSpec.DoubleValue CHEST_CHANCE;
    public static final ConfigSpec.BooleanValue LOCK_EMPTY_CHESTS;
    public static final ConfigSpec.StringListValue LOCKS;
    public static final ConfigSpec.StringListValue STRUCTURES;
    public static final ConfigSpec.StringListValue LOOT_TABLES;
    public static final ConfigSpec.BooleanValue LOOT_QUALITY;
    /**
     * Has no VERY_EASY entry because the fill loop skips it, so get(VERY_EASY) returns null.
     */
    public static final Map<LockDifficulty, ConfigSpec.DoubleValue> QUALITY_THRESHOLDS = new EnumMap<>(LockDifficulty.class);
    public static final ConfigSpec.StringListValue ITEM_VALUES;

    static {
        ConfigSpec.Builder b = new ConfigSpec.Builder();

        b.push("doors");
        PROTECT_LOCKED_DOORS = b.comment("Locked doors can't be broken by players in survival."
                        + " Pick the lock first.")
                .define("protect_locked_doors", true);
        // Both doors and chests define open_when_picked; the two keys stay distinct only because
        // each sits in its own pushed section.
        OPEN_PICKED_DOORS = b.comment("Picking a door's lock swings the door open."
                        + " Otherwise it stays shut, unlocked.")
                .define("open_when_picked", false);
        b.pop();

        b.push("chests");
        PROTECT_LOCKED_CHESTS = b.comment("Locked chests can't be broken by players in survival."
                        + " Pick the lock first.")
                .define("protect_locked_chests", true);
        OPEN_PICKED_CHESTS = b.comment("Picking a chest's lock opens the chest for the picker"
                        + " once the minigame closes.")
                .define("open_when_picked", false);
        b.pop();

        b.push("lockpicking");
        INTERRUPT_ON_DAMAGE = b.comment("Taking damage ends the lockpicking minigame.")
                .define("interrupt_on_damage", true);
        WALK_TO_LOCK = b.comment("Picking needs you up close: from near enough, you step in front of the lock and face it",
                        "before the minigame opens. Off: pick from anywhere you can reach.")
                .define("walk_to_lock", true);
        WALK_DISTANCE = b.comment("How far, in blocks, you may be from where you'd stand to pick and still step there yourself.",
                        "Further away, you're told to get closer.")
                .defineInRange("walk_distance", 1.0, 0.0, 4.0);
        // Runs once per LockDifficulty constant, pushing its key so the three tuning values for
        // that difficulty share one subsection under lockpicking. The pop at the loop's end must
        // match, or the next difficulty would nest inside this one.
        for (LockDifficulty difficulty : LockDifficulty.values()) {
            b.push(difficulty.key());
            // The three defines run left to right as constructor arguments, so sweet spot, partial
            // zone and break seconds are registered in that order. With the AVERAGE defaults, the
            // sweet spot is 15 of the 180-degree sweep, one twelfth of it.
            TUNING.put(difficulty, new Tuning(
                    b.comment("Width in degrees of the pick position that opens the lock. The pick sweeps 180 degrees.")
                            .defineInRange("sweet_spot_degrees", defaultSweetSpot(difficulty), 0.5, 180.0),
                    b.comment("Width in degrees of the zone either side of the sweet spot where the lock turns part way.")
                            .defineInRange("partial_zone_degrees", defaultPartialZone(difficulty), 0.0, 180.0),
                    b.comment("Seconds of full force on a jammed lock before the pick snaps. A light touch lasts longer.")
                            .defineInRange("pick_break_seconds", defaultBreakSeconds(difficulty), 0.05, 60.0)));
            b.pop();
        }
        // Closes lockpicking, so the kicking section below sits beside it rather than inside.
        b.pop();

        b.push("kicking");
        KICKING_ENABLED = b.comment("Players can kick doors (default key G).").define("enabled", true);
        KICK_COOLDOWN_TICKS = b.comment("Ticks between kicks. The kick animation lasts 14.")
                .defineInRange("cooldown_ticks", 16, Kicks.DURATION_TICKS, 200);
        KICK_REACH = b.comment("How far in blocks, along the ground, a door can be from the kicker.")
                .defineInRange("reach", 1.0, 0.5, 6.0);
        // Follows the same per-difficulty subsection pattern as the lockpicking loop, here giving
        // each difficulty its own kicks_to_break under kicking.
        for (LockDifficulty difficulty : LockDifficulty.values()) {
            b.push(difficulty.key());
            KICKS_TO_BREAK.put(difficulty, b.comment(
                            "Kicks that break this lock and burst the door open. 0: the lock can't be kicked in.")
                    .defineInRange("kicks_to_break", defaultKicksToBreak(difficulty), 0, 100));
            b.pop();
        }
        b.pop();

        // The comment is set before push, so it describes the keys section itself rather than a
        // value inside it; the generation section below does the same.
        b.comment("Player locks: fitting one hands you its key (or, with a cut key in your off hand, takes that key, so one",
                        "key works several locks). Blank keys are crafted, and a cut key with blank keys copies it.")
                .push("keys");
        KEY_MODE = b.comment("INVENTORY: carrying the key lets you through a locked player lock; sneak and use it with the key",
                        "in hand to leave it unlocked, or lock it again. RIGHT_CLICK: use the lock with the key in hand to",
                        "unlock it, and again to lock it; carrying the key does nothing on its own.")
                .defineEnum("mode", KeyMode.INVENTORY);
        PLAYER_LOCK_DIFFICULTY = b.comment("How hard a player lock is to pick, and to kick in (from the lockpicking and kicking settings).")
                .defineEnum("player_lock_difficulty", LockDifficulty.AVERAGE);
        KEY_HOLDERS_BREAK = b.comment("Someone carrying the key can break a door or chest their locked player lock protects.")
                .define("key_holders_break", true);
        b.pop();

        b.comment("Locks on doors and chests in newly generated chunks. Lock lists are weights such as",
                        "\"copper:4, iron:2, hard:1\": a material (copper, iron, gold, diamond, netherite, modern) or a",
                        "difficulty (very_easy, easy, average, hard, very_hard, meaning any material of it), each with a weight.")
                .push("generation");
        GENERATION_ENABLED = b.comment("Generate locks at all.").define("enabled", true);
        // With the 0.10 default, about one door in ten gets a lock where no structure rule gives a
        // doors chance.
        DOOR_CHANCE = b.comment("Chance, 0 to 1, that a door gets a lock when no structure rule says otherwise.")
                .defineInRange("door_chance", 0.10, 0.0, 1.0);
        // Structure rules use chests= and loot table rules use chance= to override this value for
        // their matches.
        CHEST_CHANCE = b.comment("Chance, 0 to 1, that a chest gets a lock when no structure or loot table rule says otherwise.")
                .defineInRange("chest_chance", 0.10, 0.0, 1.0);
        LOCK_EMPTY_CHESTS = b.comment("Chests with no loot (no loot table and nothing inside) can get a lock too.")
                .define("lock_empty_chests", false);
        // The default weights total 11, with copper holding 4 of them. A structure or loot table
        // rule that gives locks= uses its own weights in place of this list.
        LOCKS = b.comment("Which locks generate when no structure or loot table rule says otherwise.")
                .defineList("locks", List.of("copper:4", "gold:3", "iron:3", "diamond:1"));
        // Because the first match wins, a narrow id should come before a broader #tag or wildcard
        // rule that would also match it.
        STRUCTURES = b.comment("Rules for doors and chests inside structures, the first match winning:",
                        "\"<structure> | doors=<chance> | chests=<chance> | locks=<weights>\". The structure is an id,",
                        "an id with * wildcards, or #tag. Leave a part out to use the global value for it.")
                .defineList("structures", defaultStructures());
        LOOT_TABLES = b.comment("Rules for chests by loot table, the first match winning and overriding structure rules:",
                        "\"<loot table> | chance=<chance> | locks=<weights>\". The loot table is an id or an id with * wildcards.")
                .defineList("loot_tables", defaultLootTables());

        // loot_quality is pushed while generation is still open, so its values nest one level
        // deeper; the first of the two pops at the end closes it.
        b.comment("Pick a chest's lock difficulty from how good its loot is, rolled ahead from its loot table. The lock",
                        "is the one of that difficulty in the chest's lock weights, or copper, gold, iron, diamond or netherite",
                        "if the weights have none of it.")
                .push("loot_quality");
        LOOT_QUALITY = b.comment("Use loot quality for chests with loot: a loot table, or items already inside.")
                .define("enabled", false);
        // VERY_EASY is skipped, so only four thresholds are defined, even though
        // defaultQualityThreshold has a case for it.
        for (LockDifficulty difficulty : LockDifficulty.values()) {
            if (difficulty == LockDifficulty.VERY_EASY) {
                continue;
            }
            // Each threshold's key is the difficulty key itself, placed directly in loot_quality
            // with no per-difficulty subsection.
            QUALITY_THRESHOLDS.put(difficulty, b.comment("Loot score from which chests get a " + difficulty.key() + " lock.")
                    .defineInRange(difficulty.key(), defaultQualityThreshold(difficulty), 0.0, 100000.0));
        }
        ITEM_VALUES = b.comment("What items are worth, per item, the first match winning: \"<item>=<value>\", where the item",
                        "is an id, an id with * wildcards, or #tag. Other items are worth 0.05 if common, 1 if uncommon, 3 if",
                        "rare and 8 if epic, and every enchantment level adds 1.")
                .defineList("item_values", defaultItemValues());
        // The first pop closes loot_quality and the second closes generation; both must run before
        // build.
        b.pop();
        b.pop();

        // Built only after every section is closed and every per-difficulty map is filled.
        SPEC = b.build();
    }

    private static List<String> defaultStructures() {
        // Each rule is fields split by |. From pillager_outpost on, the rules leave doors out, so
        // doors in those structures fall back to DOOR_CHANCE. The village rule matches by #tag
        // rather than by id.
        return List.of(
                "#minecraft:village | doors=0.1 | chests=0.25 | locks=copper:4, gold:2, iron:2",
                "minecraft:stronghold | doors=0.4 | chests=0.5 | locks=iron:3, gold:2, diamond:1",
                "minecraft:mansion | doors=0.5 | chests=0.6 | locks=iron:2, diamond:2, modern:1",
                "minecraft:pillager_outpost | chests=0.6 | locks=iron:3, diamond:1",
                "minecraft:igloo | chests=0.5 | locks=copper:2, iron:1",
                "minecraft:fortress | chests=0.3 | locks=gold:2, iron:2",
                "minecraft:bastion_remnant | chests=0.4 | locks=gold:3, netherite:1",
                "minecraft:ancient_city | chests=0.5 | locks=diamond:2, netherite:1",
                "minecraft:end_city | chests=0.5 | locks=diamond:2, netherite:1");
    }

    private static List<String> defaultLootTables() {
        // woodland_mansion gives no chance, so it uses CHEST_CHANCE, and simple_dungeon gives no
        // locks, so it uses LOCKS. Since loot table rules override structure rules, a mansion
        // chest with that table draws diamond and modern locks, not the mansion rule's weights.
        return List.of(
                "minecraft:chests/end_city_treasure | chance=0.7 | locks=diamond:1, netherite:1",
                "minecraft:chests/bastion_treasure | chance=0.8 | locks=netherite:1",
                "minecraft:chests/woodland_mansion | locks=diamond:1, modern:1",
                "minecraft:chests/simple_dungeon | chance=0.25");
    }

    private static List<String> defaultItemValues() {
        // Order matters because the first match wins. netherite_block=180 and netherite_ingot=20
        // come before netherite_*=24, or the wildcard would price them at 24. diamond and
        // diamond_block precede diamond_* for the same reason.
        return List.of(
                "minecraft:netherite_block=180", "minecraft:netherite_ingot=20", "minecraft:netherite_*=24",
                "minecraft:ancient_debris=8", "minecraft:enchanted_golden_apple=30", "minecraft:elytra=60",
                "minecraft:totem_of_undying=20", "minecraft:heart_of_the_sea=15", "minecraft:diamond_block=36",
                "minecraft:diamond=4", "minecraft:diamond_*=6", "minecraft:emerald_block=13",
                "minecraft:emerald=1.5", "minecraft:gold_block=9", "minecraft:gold_ingot=1",
                "minecraft:golden_apple=5", "minecraft:iron_block=4.5", "minecraft:iron_ingot=0.5",
                "minecraft:echo_shard=3", "minecraft:name_tag=3", "minecraft:saddle=3", "#minecraft:music_discs=6",
                "minecraft:*_smithing_template=4");
    }

    /** Default loot score at which each difficulty starts. */
    private static double defaultQualityThreshold(LockDifficulty difficulty) {
        // Thresholds rise with difficulty. With these defaults, a loot score of 12 has reached
        // easy (4) and average (10) but not hard (22).
        return switch (difficulty) {
            case VERY_EASY -> 0.0;
            case EASY -> 4.0;
            case AVERAGE -> 10.0;
            case HARD -> 22.0;
            case VERY_HARD -> 45.0;
        };
    }

    // Default pick tuning per difficulty: harder locks have a narrower sweet spot, a
    // narrower partial zone and a pick that snaps sooner.
    private static double defaultSweetSpot(LockDifficulty difficulty) {
        // These switch expressions have no default branch, so each must name every LockDifficulty
        // constant; adding a constant fails compilation until all five helpers handle it.
        return switch (difficulty) {
            case VERY_EASY -> 36.0;
            case EASY -> 24.0;
            case AVERAGE -> 15.0;
            case HARD -> 9.0;
            case VERY_HARD -> 5.0;
        };
    }

    /**
     * At each level the partial zone is wider than the sweet spot, for example 26 degrees beside
     * AVERAGE's 15. The 0 to 180 range allows no partial zone at all.
     */
    private static double defaultPartialZone(LockDifficulty difficulty) {
        return switch (difficulty) {
            case VERY_EASY -> 40.0;
            case EASY -> 32.0;
            case AVERAGE -> 26.0;
            case HARD -> 20.0;
            case VERY_HARD -> 14.0;
        };
    }

    // The kicker. A soft door a couple of good hits open; a hard one can't be
    // kicked in at all, however long you swing.
    private static int defaultKicksToBreak(LockDifficulty difficulty) {
        // HARD and VERY_HARD share the 0 case, making both unkickable by default, while the softer
        // locks need 1, 2 and 3 kicks.
        return switch (difficulty) {
            case VERY_EASY -> 1;
            case EASY -> 2;
            case AVERAGE -> 3;
            case HARD, VERY_HARD -> 0;
        };
    }

    /**
     * Harder locks snap sooner under full force, from 3.0 seconds at VERY_EASY down to 0.75 at
     * VERY_HARD.
     */
    private static double defaultBreakSeconds(LockDifficulty difficulty) {
        return switch (difficulty) {
            case VERY_EASY -> 3.0;
            case EASY -> 2.2;
            case AVERAGE -> 1.6;
            case HARD -> 1.1;
            case VERY_HARD -> 0.75;
        };
    }

    private IntrusionConfig() {}
}
