/*
 * The settings layer: the server config file written whole with its defaults and comments, edited
 * and broken files read back, and the server's values laid over a client's by the config sync.
 */
package com.brarira.intrusion.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.TestGame;
import com.brarira.intrusion.lock.KeyMode;
import com.brarira.intrusion.network.ConfigSyncPacket;
import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_2540;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigSpecTest {

    @AfterEach
    void restore() {
        TestGame.restoreConfig();
    }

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

    private static List<String> lines(String comment) {
        return comment == null ? null : Arrays.stream(comment.split("\n")).map(String::strip).toList();
    }

    @Test
    void aNewFileHoldsEverySettingWithItsDefaultAndComment() throws Exception {
        Path file = TestGame.tempDir("config").resolve("serverconfig").resolve("intrusion-server.toml");
        IntrusionConfig.SPEC.load(file);
        CommentedConfig read = new TomlParser().parse(Files.readString(file));
        for (ConfigSpec.Value<?> value : IntrusionConfig.SPEC.values()) {
            List<String> at = path(value.section(), value.key());
            Object want = value.fallback() instanceof Enum<?> e ? e.name() : value.fallback();
            Object got = read.get(at);
            if (want instanceof Number number && got instanceof Number written) {
                assertEquals(number.doubleValue(), written.doubleValue(), String.join(".", at));
            } else {
                assertEquals(want, got, String.join(".", at));
            }
            assertEquals(value.comment(), lines(read.getComment(at)), "comment of " + String.join(".", at));
            assertEquals(value.fallback(), value.get());
            for (String section = value.section(); !section.isEmpty();
                 section = section.contains(".") ? section.substring(0, section.lastIndexOf('.')) : "") {
                assertEquals(IntrusionConfig.SPEC.sectionComment(section), lines(read.getComment(path(section, null))),
                        "comment of [" + section + "]");
            }
        }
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
                mode = " right_click"
                on = "yes"
                list = [1, 2]
                """);
        spec.load(file);
        assertEquals(List.of(5, 7, 0.5, 1.0, KeyMode.RIGHT_CLICK, true, List.of("a")),
                List.of(count.get(), edited.get(), chance.get(), whole.get(), mode.get(), on.get(), list.get()));
        // The file is written back mended.
        CommentedConfig read = new TomlParser().parse(Files.readString(file));
        assertEquals(List.of(5, 7, 0.5, "RIGHT_CLICK"), List.of(read.<Number>get("s.count").intValue(),
                read.<Number>get("s.edited").intValue(), read.<Object>get("s.chance"), read.<Object>get("s.mode")));

        // A file that isn't TOML is replaced by the defaults.
        Files.writeString(file, "[s\ncount = = 3");
        spec.load(file);
        assertEquals(5, edited.get());
        assertEquals(5, new TomlParser().parse(Files.readString(file)).<Number>get("s.edited").intValue());
    }

    @Test
    void theServersValuesApplyOnTheClientUntilCleared() {
        // The server's values, sent when the player joins.
        TestGame.set(IntrusionConfig.KEY_MODE, KeyMode.RIGHT_CLICK);
        TestGame.set(IntrusionConfig.DOOR_CHANCE, 0.75);
        TestGame.set(IntrusionConfig.LOCKS, List.of("iron:2"));
        TestGame.Joined joined = TestGame.join("synced");
        TestGame.server().disconnect(joined.player());
        List<class_2540> sent = joined.messages(ConfigSyncPacket.class);
        assertEquals(1, sent.size());

        // The client's own values.
        IntrusionConfig.KEY_MODE.set(KeyMode.INVENTORY);
        IntrusionConfig.DOOR_CHANCE.set(0.1);
        IntrusionConfig.LOCKS.set(List.of("copper:1"));
        ConfigSyncPacket packet = ConfigSyncPacket.decode(sent.get(0), IntrusionConfig.SPEC);
        try {
            IntrusionConfig.SPEC.applyServer(packet.values());
            assertEquals(List.of(KeyMode.RIGHT_CLICK, 0.75, List.of("iron:2")),
                    List.of(IntrusionConfig.KEY_MODE.get(), IntrusionConfig.DOOR_CHANCE.get(), IntrusionConfig.LOCKS.get()));
            assertEquals(KeyMode.INVENTORY, IntrusionConfig.KEY_MODE.local());
        } finally {
            IntrusionConfig.SPEC.clearServer();
        }
        assertEquals(List.of(KeyMode.INVENTORY, 0.1, List.of("copper:1")),
                List.of(IntrusionConfig.KEY_MODE.get(), IntrusionConfig.DOOR_CHANCE.get(), IntrusionConfig.LOCKS.get()));

        // A packet from a spec of another shape is refused.
        ConfigSpec other = new ConfigSpec.Builder().build();
        class_2540 buf = new class_2540(Unpooled.buffer());
        ConfigSyncPacket.of(other).encode(buf);
        assertNull(ConfigSyncPacket.decode(buf, IntrusionConfig.SPEC));
    }
}
