// Stand-in for Fabric Loader's launcher (Knot): the part that applies the mods' mixins, as a Java agent.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Started with {@code -javaagent:intrusion-<version>-agent.jar} before the game's main class. It boots
 * the real Mixin library, registers every mixin config named by every {@code fabric.mod.json} on the
 * class path, and from then on hands each class the application loads to Mixin's transformer.
 *
 * <p>The side is the client unless {@code -Dintrusion.side=server} (or the agent argument
 * {@code server}) says otherwise: a dedicated server skips the configs marked for the client, and
 * Mixin skips the "client" lists of the others.
 */
public final class LaunchAgent {

    private static final Logger LOGGER = LoggerFactory.getLogger("Launcher");

    /** Classes never handed to Mixin: the JDK, libraries, test tooling, this launcher. */
    private static final String[] SKIPPED = {
            "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/",
            "com/google/", "org/slf4j/", "io/netty/", "it/unimi/", "org/joml/", "org/lwjgl/",
            "com/electronwill/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/",
            "net/fabricmc/loader/impl/launch/"
    };

    /** What a class Mixin failed on is given instead of its bytes, so it fails to load (bad magic). */
    private static final byte[] REFUSED = new byte[8];

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        if (args != null && !args.isBlank()) {
            System.setProperty("intrusion.side", args.trim());
        }
        MixinBootstrap.init();

        // Config name -> id of the mod that names it.
        Map<String, String> configs = new LinkedHashMap<>();
        for (JsonObject mod : readMods()) {
            readMod(mod, configs);
        }
        for (String config : configs.keySet()) {
            Mixins.addConfiguration(config);
        }
        // Mixin's errors name the mod of a config through this decoration, as under Fabric Loader.
        for (Config config : Mixins.getConfigs()) {
            String modId = configs.get(config.getName());
            if (modId != null && !config.getConfig().hasDecoration(FabricUtil.KEY_MOD_ID)) {
                config.getConfig().decorate(FabricUtil.KEY_MOD_ID, modId);
            }
        }

        // MixinEnvironment.gotoPhase is not public; Fabric Loader moves the phases the same way.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer = MixinServiceLaunch.transformer();
        if (transformer == null) {
            throw new IllegalStateException("Mixin offered no transformer");
        }
        instrumentation.addTransformer(new MixinClassTransformer(transformer));
        LOGGER.info("Mixin ready on the {} side with {} config(s): {}",
                isClient() ? "client" : "server", configs.size(), configs.keySet());
    }

    /** Whether this run is a client (the default) rather than a dedicated server. */
    public static boolean isClient() {
        return !"server".equalsIgnoreCase(System.getProperty("intrusion.side", "client"));
    }

    /** Every fabric.mod.json on the class path, in class path order (also FabricLoader's list of mods). */
    public static List<JsonObject> readMods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return mods;
    }

    /** The "mixins" of one fabric.mod.json (names, or {config, environment} objects) kept for this side. */
    private static void readMod(JsonObject mod, Map<String, String> configs) {
        String modId = mod.has("id") ? mod.get("id").getAsString() : "(unknown)";
        if (!mod.has("mixins")) {
            return;
        }
        for (JsonElement entry : mod.getAsJsonArray("mixins")) {
            if (entry.isJsonPrimitive()) {
                configs.put(entry.getAsString(), modId);
                continue;
            }
            JsonObject object = entry.getAsJsonObject();
            String environment = object.has("environment") ? object.get("environment").getAsString() : "*";
            boolean wanted = switch (environment) {
                case "client" -> isClient();
                case "server" -> !isClient();
                default -> true;
            };
            if (wanted) {
                configs.put(object.get("config").getAsString(), modId);
            }
        }
    }

    /** Hands every class of the application's loaders to Mixin. */
    private record MixinClassTransformer(IMixinTransformer transformer) implements ClassFileTransformer {

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                ProtectionDomain domain, byte[] bytes) {
            if (loader == null || loader == ClassLoader.getPlatformClassLoader() || className == null
                    || redefined != null) {
                return null;
            }
            for (String prefix : SKIPPED) {
                if (className.startsWith(prefix)) {
                    return null;
                }
            }
            String name = className.replace('/', '.');
            try {
                return transformer.transformClassBytes(name, name, bytes);
            } catch (Throwable t) {
                // The JVM would swallow the error and load the class without its mixins; like Fabric
                // Loader refusing to start, the class is refused instead and the cause is printed.
                System.err.println("[Launcher] Mixin failed on " + name + ", the class is refused:");
                t.printStackTrace();
                return REFUSED;
            }
        }
    }
}
