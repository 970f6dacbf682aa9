// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.GameRenderer (intermediary class_757): one frame: camera, world pass, hands, HUD, screen.
package net.minecraft;

public class class_757 {

    private final class_310 client;
    private final class_4184 camera = new class_4184();
    private final class_4597.class_4598 buffers = class_4597.method_22991(new class_9799(256));

    public class_757(class_310 client) {
        this.client = client;
    }

    public void method_3192(class_9779 tickCounter, boolean tick) {
        float tickDelta = tickCounter.method_60637(true);
        client.method_1541().method_3350().drawn.clear();
        class_746 player = client.field_1724;
        if (client.field_1687 != null && player != null) {
            // The view is always first person (class_5498 has no other perspective here).
            updateCrosshairTarget(player, tickDelta);
            camera.method_19321(client.field_1687, player, false, false, tickDelta);
            class_4587 matrices = new class_4587();
            client.worldRenderer.render(client, matrices, camera, tickCounter);
            client.method_1561().method_43336().method_22976(tickDelta, new class_4587(), buffers, player,
                    class_761.method_23794(client.field_1687, null));
            client.field_1705.method_1753(new class_332(), tickCounter);
        }
        if (client.field_1755 != null) {
            double scale = client.method_22683().method_4495();
            client.field_1755.method_25394(new class_332(), (int) (client.field_1729.method_1603() / scale),
                    (int) (client.field_1729.method_1604() / scale), tickDelta);
        }
    }

    /** The block the player looks at within reach (4.5 blocks), or a miss. */
    private void updateCrosshairTarget(class_746 player, float tickDelta) {
        class_243 eye = player.method_33571();
        class_243 end = eye.method_1019(player.method_5828(tickDelta).method_1021(4.5));
        // Unlike the game's renderer, which also looks for an entity within the player's entity
        // reach and reads block reach from the player's attribute, this stub traces only blocks,
        // over a fixed 4.5 blocks, so no entity is ever targeted.
        client.field_1765 = client.field_1687.method_17742(new class_3959(eye, end,
                class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
    }
}
