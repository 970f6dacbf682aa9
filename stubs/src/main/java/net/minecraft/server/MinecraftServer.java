// Stand-in for Minecraft 1.21.1 net.minecraft.server.MinecraftServer: one flat overworld ticked 20 times a second, with the Fabric lifecycle events.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.nio.file.Path;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2596;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_9383;

import org.slf4j.Logger;

public class MinecraftServer {
    private static final Logger LOGGER = LogUtils.getLogger();
    /** Stub only: the chunks this far around the spawn chunk are loaded at start. */
    private static final int SPAWN_RADIUS = 3;

    private final Path worldDir;
    private final class_3324 playerManager = new class_3324();
    private final class_9383.class_9385 reloadableRegistries = new class_9383.class_9385();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile boolean running = true;
    private int ticks;
    @Nullable
    private class_3218 overworld;
    @Nullable
    private class_1863 recipeManager;

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
    }

    /** Stub only: SERVER_STARTING, the overworld and its spawn chunks, SERVER_STARTED. */
    public void start() {
        LOGGER.info("Starting stand-in server in {}", worldDir.toAbsolutePath());
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        overworld = new class_3218(this);
        class_2338 spawn = overworld.method_43126();
        for (int x = -SPAWN_RADIUS; x <= SPAWN_RADIUS; x++) {
            for (int z = -SPAWN_RADIUS; z <= SPAWN_RADIUS; z++) {
                overworld.method_8497((spawn.method_10263() >> 4) + x, (spawn.method_10260() >> 4) + z);
            }
        }
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
        LOGGER.info("Done");
    }

    /** Stub only: one tick: queued tasks, the world, END_SERVER_TICK. */
    public void tick() {
        ticks++;
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Stub only: ticks 20 times a second until stopped, then shuts down. */
    public void runLoop() {
        long next = System.nanoTime();
        while (running) {
            tick();
            // A late tick doesn't make up for lost time.
            next = Math.max(next + 50_000_000L, System.nanoTime());
            LockSupport.parkNanos(next - System.nanoTime());
            if (Thread.interrupted()) {
                running = false;
            }
        }
        shutdown();
    }

    /** Stub only: players leave, SERVER_STOPPING, every loaded chunk saved, SERVER_STOPPED. */
    public void shutdown() {
        LOGGER.info("Stopping server");
        running = false;
        for (class_3222 player : List.copyOf(playerManager.method_14571())) {
            disconnect(player);
        }
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        if (overworld != null) {
            overworld.method_14178().save();
        }
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    /** Stub only: runs the task on the server thread at the start of the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** stop: the loop ends after the current tick. */
    public void method_3747(boolean waitForShutdown) {
        running = false;
    }

    /**
     * Stub only: a player joins: at the spawn, on the player list and in the world, sent the chunks
     * around it, then JOIN. The packets sent to the player go to connection (null drops them).
     */
    public class_3222 join(GameProfile profile, @Nullable Consumer<class_2596<?>> connection) {
        class_3222 player = new class_3222(this, overworld, profile);
        player.field_13987.connection = connection;
        class_2338 spawn = overworld.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0.0F, 0.0F);
        playerManager.method_14571().add(player);
        overworld.method_8649(player);
        overworld.method_14178().field_17254.updatePlayer(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987,
                ServerPlayNetworking.getSender(player), this);
        return player;
    }

    /** Stub only: a player leaves: DISCONNECT, then off the list and out of the world, marked disconnected. */
    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.method_14571().remove(player);
        player.method_51469().removeEntity(player);
        player.method_51469().method_14178().field_17254.removePlayer(player);
        player.markDisconnected();
    }

    /** getWorld: the overworld for its key, else null. */
    @Nullable
    public class_3218 method_3847(class_5321<class_1937> key) {
        return class_1937.field_25179.equals(key) ? overworld : null;
    }

    /** Stub only: the overworld. */
    public class_3218 overworld() {
        return overworld;
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return overworld;
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getTicks */
    public int method_3780() {
        return ticks;
    }

    /** getSavePath: inside the world folder. */
    public Path method_27050(class_5218 path) {
        return worldDir.resolve(path.method_27423()).normalize();
    }

    /** isHost: a dedicated server has no host. */
    public boolean method_19466(GameProfile profile) {
        return false;
    }

    /** getReloadableRegistries */
    public class_9383.class_9385 method_58576() {
        return reloadableRegistries;
    }

    /** Stub only (getRecipeManager): the recipes, loaded on first use. */
    public class_1863 recipeManager() {
        if (recipeManager == null) {
            recipeManager = new class_1863();
        }
        return recipeManager;
    }
}
