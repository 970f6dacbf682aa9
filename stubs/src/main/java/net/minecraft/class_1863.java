// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.RecipeManager (intermediary class_1863): the data/<ns>/recipe/*.json recipes in the class path's folders.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.slf4j.Logger;

/**
 * Loads, when made, every data/&lt;namespace&gt;/recipe/&lt;path&gt;.json in the class path's
 * folders (the mod's resources): shaped crafting recipes (ingredients by item id) and special
 * ones, whose "type" names a serializer in the recipe serializer registry. All of them are
 * crafting recipes.
 */
public class class_1863 {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final Map<class_2960, class_8786<class_1860<class_9695>>> recipes = new TreeMap<>(
            Comparator.comparing(class_2960::toString));

    public class_1863() {
        try {
            // Only class path entries that are folders are read, so recipe files inside jars are
            // skipped; the game instead loads recipes from every data pack during a resource
            // reload.
            for (URL root : Collections.list(class_1863.class.getClassLoader().getResources("data"))) {
                if ("file".equals(root.getProtocol())) {
                    readFolder(Path.of(root.toURI()));
                }
            }
        } catch (IOException | URISyntaxException e) {
            LOGGER.error("Couldn't list the recipes on the class path", e);
        }
        LOGGER.info("Loaded {} recipes", recipes.size());
    }

    /** getFirstMatch: the first recipe of the type, in id order, that matches the input. */
    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(
            class_3956<T> type, I input, class_1937 world) {
        // Any type other than crafting finds nothing here, whereas the game matches recipes of
        // every type.
        if (type != class_3956.field_17545) {
            return Optional.empty();
        }
        for (class_8786<class_1860<class_9695>> entry : recipes.values()) {
            if (entry.comp_1933().method_8115(input, world)) {
                return Optional.of((class_8786<T>) (class_8786<?>) entry);
            }
        }
        return Optional.empty();
    }

    /** get */
    public Optional<class_8786<?>> method_8130(class_2960 id) {
        return Optional.ofNullable(recipes.get(id));
    }

    /** Reads every &lt;namespace&gt;/recipe/&lt;path&gt;.json under the data folder. */
    private void readFolder(Path data) throws IOException {
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String[] parts = data.relativize(file).toString().replace('\\', '/').split("/", 3);
                if (parts.length == 3 && parts[1].equals("recipe") && parts[2].endsWith(".json")) {
                    class_2960 id = class_2960.method_60655(parts[0], parts[2].substring(0, parts[2].length() - 5));
                    try (Reader reader = Files.newBufferedReader(file)) {
                        read(id, JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            }
        }
    }

    private void read(class_2960 id, JsonObject json) {
        try {
            class_1860<class_9695> recipe = parse(json);
            if (recipe != null) {
                recipes.put(id, new class_8786<>(id, recipe));
            } else {
                LOGGER.warn("Skipping recipe {}: its type isn't known here", id);
            }
        } catch (RuntimeException e) {
            LOGGER.error("Couldn't read recipe {}", id, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static class_1860<class_9695> parse(JsonObject json) {
        String type = json.get("type").getAsString();
        if (type.equals("minecraft:crafting_shaped")) {
            List<String> pattern = new ArrayList<>();
            json.getAsJsonArray("pattern").forEach(row -> pattern.add(row.getAsString()));
            JsonObject key = json.getAsJsonObject("key");
            int width = pattern.stream().mapToInt(String::length).max().orElse(0);
            List<class_2960> cells = new ArrayList<>();
            for (String row : pattern) {
                for (int x = 0; x < width; x++) {
                    char symbol = x < row.length() ? row.charAt(x) : ' ';
                    // Each key must give a single "item" id; a tag or a list of alternatives, both
                    // of which the game accepts, throws here and the recipe is skipped with an
                    // error.
                    cells.add(symbol == ' ' ? null : item(key.getAsJsonObject(String.valueOf(symbol)), "item"));
                }
            }
            JsonObject result = json.getAsJsonObject("result");
            return new Shaped(width, pattern.size(), cells, new class_1799(
                    class_7923.field_41178.method_10223(item(result, "id")),
                    result.has("count") ? result.get("count").getAsInt() : 1));
        }
        class_1865<?> serializer = class_7923.field_41189.method_10223(class_2960.method_12829(type));
        if (!(serializer instanceof class_1866<?> special)) {
            return null;
        }
        String category = json.has("category") ? json.get("category").getAsString() : "misc";
        return (class_1860<class_9695>) (class_1860<?>) special.create(
                class_7710.valueOf(category.toUpperCase(Locale.ROOT)));
    }

    private static class_2960 item(JsonObject json, String member) {
        return class_2960.method_12829(json.get(member).getAsString());
    }

    /**
     * A pattern of item ids (null cells empty) that matches where it fits in the grid, the rest of
     * the grid empty; crafting gives a copy of the result.
     */
    private record Shaped(int width, int height, List<class_2960> cells, class_1799 result)
            implements class_1860<class_9695> {
        @Override
        public boolean method_8115(class_9695 input, class_1937 world) {
            if (!(input instanceof class_9694 grid)) {
                return false;
            }
            // The pattern only matches as written, while the game's shaped recipes also match it
            // mirrored left to right.
            for (int dx = 0; dx + width <= grid.width; dx++) {
                for (int dy = 0; dy + height <= grid.height; dy++) {
                    if (matchesAt(grid, dx, dy)) {
                        return true;
                    }
                }
            }
            return false;
        }

        private boolean matchesAt(class_9694 grid, int dx, int dy) {
            for (int y = 0; y < grid.height; y++) {
                for (int x = 0; x < grid.width; x++) {
                    class_1799 stack = grid.method_59984(y * grid.width + x);
                    int px = x - dx;
                    int py = y - dy;
                    class_2960 cell = px >= 0 && px < width && py >= 0 && py < height ? cells.get(py * width + px) : null;
                    if (cell == null ? !stack.method_7960() : !cell.equals(stack.method_7909().id())) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public class_1799 method_8116(class_9695 input, class_7225.class_7874 lookup) {
            return result.method_7972();
        }

        @Override
        public boolean method_8113(int width, int height) {
            return this.width <= width && this.height <= height;
        }

        /** No serializer: the stand-in's registry holds only the mod's. */
        @Override
        public class_1865<?> method_8119() {
            // The game returns its shaped recipe serializer here instead of null.
            return null;
        }
    }
}
