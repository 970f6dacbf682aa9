// Stand-in for Minecraft 1.21.1 net.minecraft.server.Main: starts the stand-in dedicated server; `stop` on the input stops it.
package net.minecraft.server;

import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;

public final class Main {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Arguments: the world folder, "world" when none is given. */
    public static void main(String[] args) {
        Path worldDir = Path.of(args.length > 0 ? args[0] : "world");
        FabricLoader.getInstance().invokeEntrypoints("main");
        MinecraftServer server = new MinecraftServer(worldDir);
        onStop("Server console", () -> server.method_3747(false));
        server.start();
        server.runLoop();
    }

    /** Stub only: a daemon console thread that runs stop on a `stop` line of the input (the client's too). */
    public static void onStop(String name, Runnable stop) {
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.trim().equals("stop")) {
                        stop.run();
                        return;
                    }
                }
            } catch (IOException e) {
                LOGGER.warn("Console input closed", e);
            }
        }, name);
        console.setDaemon(true);
        console.start();
    }
}
