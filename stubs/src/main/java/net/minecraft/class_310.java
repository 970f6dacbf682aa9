// Stand-in for Minecraft 1.21.1 net.minecraft.client.MinecraftClient (intermediary class_310): the client singleton, its ticks and frames, and its integrated server.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.server.MinecraftServer;

public class class_310 {

    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_329 field_1705 = new class_329();
    public final class_312 field_1729 = new class_312(this);
    public class_437 field_1755;
    public class_239 field_1765;

    /** Stub-only: the client's pieces, reached by other stand-ins. */
    public final class_327 textRenderer = new class_327();
    public final class_757 gameRenderer = new class_757(this);
    public final class_761 worldRenderer = new class_761();
    public final class_702 particleManager = new class_702();
    /** Stub-only: the creative inventory's tools tab, filled at start through its modify-entries event. */
    public final FabricItemGroupEntries toolsTab = new FabricItemGroupEntries();
    /** Stub-only: the connection, set by whoever joins the client to a server. */
    public class_634 networkHandler;

    private final class_1041 window = new class_1041();
    private final class_9779 renderTickCounter = new class_9779();
    private final class_1144 soundManager = new class_1144();
    private final class_1092 bakedModelManager = new class_1092();
    private final class_776 blockRenderManager = new class_776();
    private final class_918 itemRenderer = new class_918();
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_5599 entityModelLoader = new class_5599();
    /** The client resources the reload listeners are given (nothing is read from them). */
    private final class_3300 resourceManager = new class_3300() {
    };
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** The integrated server, and the local player's server side there. */
    @Nullable
    private MinecraftServer server;
    private class_3222 serverPlayer;
    private long nextTick;

    /** Starts up (after the mods' client entrypoints) by loading the resources and building the creative inventory. */
    public class_310() {
        instance = this;
        loadResources();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(toolsTab);
    }

    /**
     * The resource load at start: the model ids every model-loading plugin adds are baked, then
     * every client resource reload listener runs.
     */
    private void loadResources() {
        List<class_2960> models = new ArrayList<>();
        for (ModelLoadingPlugin plugin : ModelLoadingPlugin.REGISTERED) {
            plugin.onInitializeModelLoader(models::addAll);
        }
        bakedModelManager.bake(models);
        for (class_4013 listener : ResourceManagerHelper.get(class_3264.field_14188).listeners()) {
            listener.method_14491(resourceManager);
        }
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Queues a task for the start of the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One client tick: queued tasks, the use key, the world's entities, then END_CLIENT_TICK. */
    public void method_1574() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        while (field_1690.field_1904.method_1436()) {
            doItemUse();
        }
        if (field_1687 != null) {
            field_1687.tickEntities();
        }
        particleManager.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * doItemUse on the block looked at: UseBlockCallback on the client, then, unless it failed,
     * the use goes to the server.
     */
    private void doItemUse() {
        if (field_1724 == null || field_1755 != null || !(field_1765 instanceof class_3965 hit)
                || hit.method_17783() != class_239.class_240.field_1332) {
            return;
        }
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(field_1724, field_1687, class_1268.field_5808, hit);
        if (result != class_1269.field_5814 && networkHandler != null) {
            networkHandler.method_52787(new class_2885(class_1268.field_5808, hit));
        }
    }

    /** getServer: the integrated server, or null. */
    @Nullable
    public MinecraftServer method_1576() {
        return server;
    }

    /**
     * Stub-only (startIntegratedServer): starts a server on the world folder and joins the local
     * player to it. Packets travel in memory both ways: the server's custom payloads to
     * ClientPlayNetworking's receivers and its overlay messages to the HUD, the client's to
     * ServerPlayNetworking's; then JOIN.
     */
    public void startIntegratedServer(Path worldDir) {
        server = new MinecraftServer(worldDir);
        server.start();
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player");
        serverPlayer = server.join(profile, packet -> {
            if (packet instanceof class_2658 custom) {
                ClientPlayNetworking.deliver(custom.payload());
            } else if (packet instanceof class_7439 message && message.overlay()) {
                field_1705.method_1758(message.content(), false);
            }
        });
        class_3222 host = serverPlayer;
        MinecraftServer integrated = server;
        networkHandler = new class_634();
        networkHandler.connection = packet -> {
            if (packet instanceof class_2817 custom) {
                ServerPlayNetworking.deliver(host, custom.payload());
            } else if (packet instanceof class_2885 use) {
                integrated.execute(() -> host.field_13974.method_14262(host, host.method_51469(),
                        host.method_5998(use.hand()), use.hand(), use.hit()));
            }
        };
        class_638 world = new class_638(this);
        method_1481(world, class_434.class_9678.OTHER);
        field_1724 = new class_746(this, world, profile);
        field_1724.method_5838(host.method_5628());
        field_1724.method_5808(host.method_23317(), host.method_23318(), host.method_23321(), host.method_36454(),
                host.method_36455());
        world.method_8649(field_1724);
        world.followChunks(host.method_51469(), host);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, ClientPlayNetworking.getSender(), this);
    }

    /**
     * Stub-only: one tick of the game, 20 a second: the client's tick, the local player's place,
     * look and sneaking to the server (its movement packets), the integrated server's tick, the
     * chunks and other players it sent, then one frame.
     */
    public void runTick() {
        LockSupport.parkNanos(nextTick - System.nanoTime());
        nextTick = Math.max(nextTick, System.nanoTime()) + 50_000_000L;
        method_1574();
        if (server != null && field_1724 != null) {
            serverPlayer.method_5808(field_1724.method_23317(), field_1724.method_23318(), field_1724.method_23321(),
                    field_1724.method_36454(), field_1724.method_36455());
            serverPlayer.method_5660(field_1724.method_5715());
            server.tick();
            field_1687.followChunks(serverPlayer.method_51469(), field_1724);
            field_1687.followPlayers(server.method_3760().method_14571(), field_1724);
        }
        gameRenderer.method_3192(renderTickCounter, true);
    }

    /**
     * Stub-only (disconnect): DISCONNECT, the connection closed, the level unloaded and the screen
     * closed, then the integrated server stops.
     */
    public void disconnect() {
        if (networkHandler != null) {
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
            networkHandler = null;
        }
        method_1481(null, class_434.class_9678.OTHER);
        method_1507(null);
        if (server != null) {
            serverPlayer.field_13987.connection = null;
            server.shutdown();
            server = null;
        }
    }

    /** Stub-only: a key event; an open screen takes presses, otherwise the key bindings do. */
    public void onKey(int keyCode, boolean down) {
        class_3675.setKeyDown(keyCode, down);
        if (field_1755 != null) {
            if (down) {
                field_1755.method_25404(keyCode, 0, 0);
                return;
            }
            field_1755.method_16803(keyCode, 0, 0);
        }
        class_304.setKeyPressed(keyCode, down);
    }

    /** Closes the open screen (removed) and opens the next one at the window's scaled size. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        field_1755 = screen;
        if (screen != null) {
            class_304.unpressAll();
            screen.init(this, window.getScaledWidth(), window.getScaledHeight());
        }
    }

    /** Switches to another client world, or to none. */
    public void method_1481(class_638 world, class_434.class_9678 reason) {
        field_1687 = world;
        if (world == null) {
            field_1724 = null;
        }
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_9779 method_60646() {
        return renderTickCounter;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1092 method_1554() {
        return bakedModelManager;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_5599 method_31974() {
        return entityModelLoader;
    }
}
