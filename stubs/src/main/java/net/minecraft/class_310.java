// Stand-in for Minecraft 1.21.1 net.minecraft.client.MinecraftClient (intermediary class_310): the client singleton.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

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
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Queues a task for the start of the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One client tick: queued tasks, the world's entities, then END_CLIENT_TICK. */
    public void method_1574() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        if (field_1687 != null) {
            field_1687.tickEntities();
        }
        particleManager.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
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
