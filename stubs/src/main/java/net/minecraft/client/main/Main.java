// Stand-in for Minecraft 1.21.1 net.minecraft.client.main.Main: starts the stand-in client with its integrated server; `stop` on the input stops it.
package net.minecraft.client.main;

import com.mojang.logging.LogUtils;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

import org.slf4j.Logger;

public final class Main {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static boolean modsStarted;
    private static volatile boolean running = true;

    /** Arguments: the game folder, the working folder when none is given. */
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("intrusion.gameDir", args[0]);
        }
        class_310 client = start(FabricLoader.getInstance().getGameDir());
        net.minecraft.server.Main.onStop("Client console", () -> running = false);
        while (running) {
            client.runTick();
        }
        client.disconnect();
    }

    /**
     * Stub only: the mods' main then client entrypoints (once in a JVM), then a client joined to an
     * integrated server on {@code <gameDir>/saves/world}; {@link class_310#runTick()} runs it.
     */
    public static synchronized class_310 start(Path gameDir) {
        if (!modsStarted) {
            modsStarted = true;
            FabricLoader.getInstance().invokeEntrypoints("main");
            FabricLoader.getInstance().invokeEntrypoints("client");
        }
        class_310 client = new class_310();
        client.startIntegratedServer(gameDir.resolve("saves").resolve("world"));
        LOGGER.info("Joined the integrated server");
        return client;
    }
}
