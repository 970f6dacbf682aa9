/*
 * Parses the four generation config lists into structure, loot table and item value rules plus a
 * global lock weight pool, and caches the result in a static field. Lookups walk each rule list in
 * config order and return the first entry whose target matches, or null when none does. Weights
 * turns name[:weight] text into per-material weights, spreading a tier's weight over that tier's
 * generating materials, and pick draws one material from them. Parsing never throws: bad entries
 * or parts are logged through warn and dropped.
 */
package com.brarira.intrusion.gen;

import com.brarira.intrusion.Intrusion;
import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.lock.LockDifficulty;
import com.brarira.intrusion.lock.LockMaterial;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/**
 * The lock generation rules, parsed from the generation config entries. Structures and items are matched
 * by id (with wildcards) or tag, loot tables by id (with wildcards). Invalid entries are logged and skipped.
 */
public final class GenerationRules {

    /**
     * Holds the last parsed rules, or null before the first get(). It is only ever replaced as a
     * whole.
     */
    private static GenerationRules current;

    /**
     * Never null: it falls back to EMPTY when the config names no valid lock.
     */
    final Weights locks;
    final List<StructureRule> structures;
    final List<LootRule> lootTables;
    final List<ItemValue> itemValues;

    // The config lists these rules were parsed from; get() re-parses when the config hands out different lists.
    private final List<? extends String> locksSource = IntrusionConfig.LOCKS.get();
    private final List<? extends String> structuresSource = IntrusionConfig.STRUCTURES.get();
    private final List<? extends String> lootTablesSource = IntrusionConfig.LOOT_TABLES.get();
    private final List<? extends String> itemValuesSource = IntrusionConfig.ITEM_VALUES.get();

    /**
     * Field initializers run before this body, so the source lists kept for get()'s comparison are
     * exactly the ones parsed here. The global lock lines are joined with commas into one weight
     * list, so a material named on several lines has its weights summed.
     */
    private GenerationRules() {
        Weights global = Weights.parse(String.join(",", locksSource), "generation.locks");
        locks = global == null ? Weights.EMPTY : global;
        structures = parseAll(structuresSource, StructureRule::parse);
        lootTables = parseAll(lootTablesSource, LootRule::parse);
        itemValues = parseAll(itemValuesSource, ItemValue::parse);
    }

    /**
     * Lists are compared by reference. Lists with the same contents but new identity still cause a
     * full re-parse, while unchanged list objects reuse the cached rules.
     */
    public static GenerationRules get() {
        GenerationRules rules = current;
        if (rules == null
                || rules.locksSource != IntrusionConfig.LOCKS.get()
                || rules.structuresSource != IntrusionConfig.STRUCTURES.get()
                || rules.lootTablesSource != IntrusionConfig.LOOT_TABLES.get()
                || rules.itemValuesSource != IntrusionConfig.ITEM_VALUES.get()) {
            rules = new GenerationRules();
            current = rules;
        }
        return rules;
    }

    /**
     * Null results were already warned about by the parser and are dropped. The result is an
     * unmodifiable copy.
     */
    private static <T> List<T> parseAll(List<? extends String> lines, Function<String, T> parser) {
        List<T> parsed = new ArrayList<>();
        for (String line : lines) {
            T rule = parser.apply(line);
            if (rule != null) {
                parsed.add(rule);
            }
        }
        return List.copyOf(parsed);
    }

    private static void warn(String line, String problem) {
        Intrusion.LOGGER.warn("Ignoring lock generation entry \"{}\": {}", line, problem);
    }

    /** The first structure rule whose target covers the holder — entries are consulted in config order. */
    @Nullable
    StructureRule structureRule(@Nullable class_6880<class_3195> structure) {
        if (structure == null) {
            return null;
        }
        // The first match wins, so a specific id must come before a broader wildcard or tag that
        // also covers the structure.
        for (StructureRule rule : structures) {
            if (rule.target.matches(structure)) {
                return rule;
            }
        }
        return null;
    }

    /** The loot rule whose pattern matches the table, consulted in config order. */
    @Nullable
    LootRule lootRule(@Nullable class_2960 table) {
        if (table == null) {
            return null;
        }
        for (LootRule rule : lootTables) {
            if (rule.target.matcher(table.toString()).matches()) {
                return rule;
            }
        }
        return null;
    }

    @Nullable
    Double itemValue(class_6880<class_1792> item) {
        // The first covering entry wins. Null means no entry covers the item, which is different
        // from a configured value of 0.
        for (ItemValue value : itemValues) {
            if (value.target.matches(item)) {
                return value.value;
            }
        }
        return null;
    }

    /**
     * Compiles an id, where {@code *} matches anything and a missing namespace means {@code minecraft},
     * into a pattern over the full id.
     */
    static Pattern glob(String id) {
        // Worked example: "village*" becomes "minecraft:village*", splits into "minecraft:village"
        // and "" (the -1 limit keeps the trailing empty piece), and compiles to the quoted prefix
        // followed by .*, so it matches minecraft:village_plains. Each piece is quoted, so regex
        // characters in ids match literally. A bare "*" has no colon, so it only covers the
        // minecraft namespace.
        String full = id.contains(":") ? id : "minecraft:" + id;
        StringBuilder regex = new StringBuilder();
        for (String part : full.split("\\*", -1)) {
            // Separators only go between pieces. A leading "*" still works, because quoting the
            // empty first piece already makes the builder non-empty.
            if (regex.length() > 0) {
                regex.append(".*");
            }
            regex.append(Pattern.quote(part));
        }
        return Pattern.compile(regex.toString());
    }

    /**
     * A single target: a precise id, a wildcard, or a tag.
     */
    record Target<T>(@Nullable Pattern id, @Nullable class_6862<T> tag) {

        /** Parses one target token: a plain id (possibly wildcarded) or a {@code #namespace:path} tag. */
        @Nullable
        static <T> Target<T> parse(String text, class_5321<? extends class_2378<T>> registry) {
            // Non-tag text always gives an id pattern, so null only comes back for a '#' tag whose
            // remainder is not a valid id. Exactly one of id and tag is non-null.
            if (!text.startsWith("#")) {
                return new Target<>(GenerationRules.glob(text), null);
            }
            class_2960 id = class_2960.method_12829(text.substring(1));
            return id == null ? null : new Target<>(null, class_6862.method_40092(registry, id));
        }

        boolean matches(class_6880<T> holder) {
            // A tag target asks the holder whether it belongs to the tag. An id target needs the
            // holder to carry a key, so a holder without a key never matches an id pattern.
            if (tag != null) {
                return holder.method_40220(tag);
            }
            Optional<class_5321<T>> key = holder.method_40230();
            return key.isPresent() && id != null && id.matcher(key.get().method_29177().toString()).matches();
        }
    }

    /**
     * One structure entry: {@code <target>[|doors=<chance>][|chests=<chance>][|locks=<weights>]},
     * the target a structure id or a {@code #namespace:path} tag. Parts that are left out stay null.
     */
    record StructureRule(Target<class_3195> target,
                         @Nullable Double doors, @Nullable Double chests, @Nullable Weights locks) {

        @Nullable
        static StructureRule parse(String line) {
            // parts[0] is the target; later parts are key=value pairs with case-insensitive keys.
            // A repeated key overwrites the earlier one, and a part without '=' gets an empty
            // value that fails number parsing. A bad value leaves its field null as if it were
            // left out, and an unknown part is warned about while the rule is kept. Only an
            // unparsable target drops the whole line.
            String[] parts = line.split("\\|");
            Target<class_3195> target = Target.parse(parts[0].trim(), class_7924.field_41246);
            if (target == null) {
                warn(line, "not a structure id or tag");
                return null;
            }
            Double doors = null;
            Double chests = null;
            Weights locks = null;
            for (int i = 1; i < parts.length; i++) {
                String[] pair = parts[i].split("=", 2);
                String key = pair[0].trim().toLowerCase(Locale.ROOT);
                String value = pair.length > 1 ? pair[1].trim() : "";
                switch (key) {
                    case "doors" -> doors = parseChance(line, value);
                    case "chests" -> chests = parseChance(line, value);
                    case "locks" -> locks = Weights.parse(value, line);
                    default -> warn(line, "unknown part \"" + parts[i].trim() + "\"");
                }
            }
            return new StructureRule(target, doors, chests, locks);
        }
    }

    /** One loot table entry: {@code <table-id-or-glob>[|chance=<chance>][|locks=<weights>]}. */
    record LootRule(Pattern target, @Nullable Double chance, @Nullable Weights locks) {

        @Nullable
        static LootRule parse(String line) {
            // Uses the same part grammar as StructureRule. The target is always a glob, so a loot
            // line is never dropped as a whole.
            String[] parts = line.split("\\|");
            Double chance = null;
            Weights locks = null;
            for (int i = 1; i < parts.length; i++) {
                String[] pair = parts[i].split("=", 2);
                String key = pair[0].trim().toLowerCase(Locale.ROOT);
                String value = pair.length > 1 ? pair[1].trim() : "";
                switch (key) {
                    case "chance" -> chance = parseChance(line, value);
                    case "locks" -> locks = Weights.parse(value, line);
                    default -> warn(line, "unknown part \"" + parts[i].trim() + "\"");
                }
            }
            return new LootRule(GenerationRules.glob(parts[0].trim()), chance, locks);
        }
    }

    /** One item value entry: {@code <item>=<number>} (item id or {@code #namespace:path} tag). */
    record ItemValue(Target<class_1792> target, double value) {

        @Nullable
        static ItemValue parse(String line) {
            // Splits on the last '=', so "minecraft:apple=2.5" gives target minecraft:apple and
            // value 2.5. The line is dropped when either half fails to parse.
            int split = line.lastIndexOf('=');
            if (split < 0) {
                warn(line, "expected <item>=<value>");
                return null;
            }
            Target<class_1792> target = Target.parse(line.substring(0, split).trim(), class_7924.field_41197);
            Double value = number(line, line.substring(split + 1).trim());
            return target == null || value == null ? null : new ItemValue(target, value);
        }
    }

    @Nullable
    private static Double parseChance(String line, String text) {
        Double value = number(line, text);
        if (value == null) {
            return null;
        }
        // Both ends are allowed: 0 and 1 pass, while 1.5 or -0.1 are warned about and become null.
        if (value < 0 || value > 1) {
            warn(line, "chance " + text + " is not between 0 and 1");
            return null;
        }
        return value;
    }

    @Nullable
    private static Double number(String line, String text) {
        // Logs and returns null instead of throwing, so one bad number only disables the entry or
        // part that holds it.
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            warn(line, "\"" + text + "\" is not a number");
            return null;
        }
    }

    /**
     * A weighted selection over lock materials. Entries name either a specific material or a difficulty
     * tier, which spreads its weight over the tier's generating materials.
     */
    record Weights(Map<LockMaterial, Double> byMaterial) {

        /**
         * The global pool when nothing valid is configured. pick on it always returns null because
         * its total is 0.
         */
        static final Weights EMPTY = new Weights(Map.of());

        /**
         * Parses a comma separated list of {@code name[:weight]} entries. Non-generating materials and unknown
         * names are skipped with a warning; null comes back when nothing valid remains, so a bad entry is loud
         * but never throws.
         */
        @Nullable
        static Weights parse(String text, String line) {
            // An EnumMap keeps materials in declaration order, which fixes the order pick walks
            // them in.
            Map<LockMaterial, Double> weights = new EnumMap<>(LockMaterial.class);
            for (String token : text.split(",")) {
                token = token.trim();
                if (token.isEmpty()) {
                    continue;
                }
                String[] pair = token.split(":", 2);
                String name = pair[0].trim().toLowerCase(Locale.ROOT);
                // A name without ':' weighs 1. For example, "x, x:2" for a material x ends with x
                // weighted 3, because merge sums repeats.
                double weight = 1;
                if (pair.length > 1) {
                    Double parsed = GenerationRules.number(line, pair[1].trim());
                    if (parsed == null || parsed < 0) {
                        continue; // number() warns about unparsable weights; negative ones are dropped
                    }
                    weight = parsed;
                }
                LockMaterial material = LockMaterial.byId(name);
                // A known but non-generating material is warned about and skipped, and a known
                // generating one is added. Only names that match no material are tried as
                // difficulty keys.
                if (material != null && !material.generates()) {
                    warn(line, "\"" + name + "\" locks don't generate");
                } else if (material != null) {
                    weights.merge(material, weight, Double::sum);
                } else {
                    LockDifficulty difficulty = GenerationRules.difficulty(name);
                    if (difficulty == null) {
                        warn(line, "\"" + name + "\" is not a lock material or difficulty");
                    } else {
                        // A tier spreads its weight evenly over its generating materials.
                        List<LockMaterial> materials = GenerationRules.materialsOf(difficulty);
                        // Example: a tier weight of 3 over three generating materials adds 1 to
                        // each. If the tier has none, the loop never runs, so the division is
                        // never evaluated and the entry adds nothing.
                        for (LockMaterial each : materials) {
                            weights.merge(each, weight / materials.size(), Double::sum);
                        }
                    }
                }
            }
            // Zero weights are accepted while parsing but removed here, so "x:0" on its own leaves
            // an empty map and a null result.
            weights.values().removeIf(amount -> amount <= 0);
            return weights.isEmpty() ? null : new Weights(weights);
        }

        /** Draws one material from the weighted pool, optionally confined to a difficulty tier. */
        @Nullable
        LockMaterial pick(class_5819 random, @Nullable LockDifficulty only) {
            // When only is given, only materials of that tier count toward the total. A total of 0
            // means no material is eligible, and null is returned.
            double total = 0;
            for (Map.Entry<LockMaterial, Double> entry : byMaterial.entrySet()) {
                if (only == null || entry.getKey().difficulty() == only) {
                    total += entry.getValue();
                }
            }
            if (total <= 0) {
                return null;
            }
            // Worked example: weights A=1 and B=3 give a total of 4, and a draw of 0.5 makes roll
            // 2. A brings it to 1 and B drives it to -2, so B is returned. Each material wins with
            // probability weight divided by total.
            double roll = random.method_43058() * total;
            LockMaterial last = null;
            for (Map.Entry<LockMaterial, Double> entry : byMaterial.entrySet()) {
                // Materials outside the requested tier are skipped here just as they were left out
                // of the total.
                if (only != null && entry.getKey().difficulty() != only) {
                    continue;
                }
                last = entry.getKey();
                roll -= entry.getValue();
                if (roll < 0) {
                    return last;
                }
            }
            return last; // float rounding only; the most recent eligible material absorbs it
        }
    }

    @Nullable
    static LockDifficulty difficulty(String key) {
        // An exact, case-sensitive match on key(); Weights.parse lowercases names before calling
        // here.
        for (LockDifficulty difficulty : LockDifficulty.values()) {
            if (difficulty.key().equals(key)) {
                return difficulty;
            }
        }
        return null;
    }

    /**
     * Only generating materials of the tier are listed, in declaration order. The list can be
     * empty.
     */
    static List<LockMaterial> materialsOf(LockDifficulty difficulty) {
        List<LockMaterial> materials = new ArrayList<>();
        for (LockMaterial material : LockMaterial.values()) {
            if (material.generates() && material.difficulty() == difficulty) {
                materials.add(material);
            }
        }
        return materials;
    }
}
