/*
 * The settings layer: the server config file written whole with its defaults and comments, and an
 * edited file read back. The config sync is checked on the client (ClientJobsTest).
 */
package com.brarira.intrusion.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.TestGame;
import com.brarira.intrusion.lock.KeyMode;
import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigSpecTest {

    /**
     * Splits a dotted section into its parts and appends the key: ("lockpicking.very_easy",
     * "sweet_spot_degrees") gives [lockpicking, very_easy, sweet_spot_degrees]. An empty section
     * gives only the key, and a null key gives the section's own path, which is used for section
     * comments.
     */
    private static List<String> path(String section, String key) {
        List<String> path = new ArrayList<>();
        if (!section.isEmpty()) {
            path.addAll(Arrays.asList(section.split("\\.")));
        }
        if (key != null) {
            path.add(key);
        }
        return path;
    }

    /**
     * A null comment stays null so it can equal a null expected comment; otherwise each line is
     * stripped, because the written lines carry whitespace that the spec's comment lines lack.
     */
    private static List<String> lines(String comment) {
        return comment == null ? null : Arrays.stream(comment.split("\n")).map(String::strip).toList();
    }

    @Test
    void aNewFileHoldsEverySettingWithItsDefaultAndComment() throws Exception {
        Path file = TestGame.tempDir("config").resolve("serverconfig").resolve("intrusion-server.toml");
        // The file doesn't exist yet, so loading it writes every setting out before it is parsed
        // back.
        IntrusionConfig.SPEC.load(file);
        CommentedConfig read = new TomlParser().parse(Files.readString(file));
        for (ConfigSpec.Value<?> value : IntrusionConfig.SPEC.values()) {
            List<String> at = path(value.section(), value.key());
            // Enums are written as their names, so an enum fallback is compared as its name
            // string.
            Object want = value.fallback() instanceof Enum<?> e ? e.name() : value.fallback();
            Object got = read.get(at);
            // Numbers are compared as doubles because the parser's number type can differ from the
            // fallback's, such as Long against Integer.
            if (want instanceof Number number && got instanceof Number written) {
                assertEquals(number.doubleValue(), written.doubleValue(), String.join(".", at));
            } else {
                assertEquals(want, got, String.join(".", at));
            }
            assertEquals(value.comment(), lines(read.getComment(at)), "comment of " + String.join(".", at));
            assertEquals(value.fallback(), value.get());
            // Each enclosing section is checked in turn: "a.b" is checked, then "a", then "" ends
            // the loop.
            for (String section = value.section(); !section.isEmpty();
                 section = section.contains(".") ? section.substring(0, section.lastIndexOf('.')) : "") {
                assertEquals(IntrusionConfig.SPEC.sectionComment(section), lines(read.getComment(path(section, null))),
                        "comment of [" + section + "]");
            }
        }
        // Without this, every section comment could be null and the loop would still pass.
        assertTrue(IntrusionConfig.SPEC.sectionComment("keys") != null && IntrusionConfig.SPEC.sectionComment("generation") != null);
    }

    @Test
    void editedValuesLoadAndTheRestFallBackToDefaults() throws Exception {
        ConfigSpec.Builder b = new ConfigSpec.Builder();
        b.push("s");
        ConfigSpec.IntValue count = b.defineInRange("count", 5, 0, 10);
        ConfigSpec.IntValue edited = b.defineInRange("edited", 5, 0, 10);
        ConfigSpec.DoubleValue chance = b.defineInRange("chance", 0.5, 0.0, 1.0);
        ConfigSpec.DoubleValue whole = b.defineInRange("whole", 0.5, 0.0, 1.0);
        ConfigSpec.EnumValue<KeyMode> mode = b.defineEnum("mode", KeyMode.INVENTORY);
        ConfigSpec.BooleanValue on = b.define("on", true);
        ConfigSpec.StringListValue list = b.defineList("list", List.of("a"));
        b.pop();
        ConfigSpec spec = b.build();
        Path file = TestGame.tempDir("config").resolve("edited.toml");
        Files.writeString(file, """
                [s]
                count = 11
                edited = 7
                chance = 2.5
                whole = 1
                mode = "RIGHT_CLICK"
                on = "yes"
                list = [1, 2]
                """);
        spec.load(file);
        // Out-of-range values fall back: count 11 gives 5 and chance 2.5 gives 0.5. The integer 1
        // is accepted as 1.0, "yes" isn't a boolean so it gives true, and [1, 2] isn't a string
        // list so it gives ["a"].
        assertEquals(List.of(5, 7, 0.5, 1.0, KeyMode.RIGHT_CLICK, true, List.of("a")),
                List.of(count.get(), edited.get(), chance.get(), whole.get(), mode.get(), on.get(), list.get()));
        // The file is written back mended.
        CommentedConfig read = new TomlParser().parse(Files.readString(file));
        // The rewritten file holds the fallbacks in place of the rejected values and keeps the
        // valid ones, 7 and RIGHT_CLICK.
        assertEquals(List.of(5, 7, 0.5, "RIGHT_CLICK"), List.of(read.<Number>get("s.count").intValue(),
                read.<Number>get("s.edited").intValue(), read.<Object>get("s.chance"), read.<Object>get("s.mode")));
    }
}
