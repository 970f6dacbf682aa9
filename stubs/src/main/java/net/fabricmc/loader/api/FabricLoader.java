// Stand-in for Fabric Loader's net.fabricmc.loader.api.FabricLoader: mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.launch.LaunchAgent;

import org.slf4j.LoggerFactory;

/**
 * The loader as the mod sees it. Every fabric.mod.json the class loader finds is a loaded mod;
 * the game folder is the system property {@code intrusion.gameDir}, else the working folder.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** The fabric.mod.json documents on the class path, read on first use. */
    private List<JsonObject> mods;

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        for (JsonObject mod : mods()) {
            if (mod.has("id") && id.equals(mod.get("id").getAsString())) return true;
        }
        return false;
    }

    public Path getGameDir() {
        return Path.of(System.getProperty("intrusion.gameDir", ".")).toAbsolutePath().normalize();
    }

    public Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dir;
    }

    /**
     * Stub only: creates every entrypoint listed under {@code key} in each fabric.mod.json, in
     * class path order, and runs it (onInitialize for "main", onInitializeClient for "client").
     */
    public void invokeEntrypoints(String key) {
        ClassLoader loader = FabricLoader.class.getClassLoader();
        for (JsonObject mod : mods()) {
            if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has(key)) continue;
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                // An entry is a class name, or an object naming it under "value".
                String name = entry.isJsonObject()
                        ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                Object instance;
                try {
                    instance = Class.forName(name, true, loader).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Couldn't create entrypoint " + name, e);
                }
                if (key.equals("main") && instance instanceof ModInitializer main) main.onInitialize();
                if (key.equals("client") && instance instanceof ClientModInitializer client) client.onInitializeClient();
                LoggerFactory.getLogger("FabricLoader").info("Initialized mod {} ({} entrypoint {})",
                        mod.get("id").getAsString(), key, name);
            }
        }
    }

    private synchronized List<JsonObject> mods() {
        if (mods == null) {
            try {
                mods = LaunchAgent.readMods();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return mods;
    }
}
