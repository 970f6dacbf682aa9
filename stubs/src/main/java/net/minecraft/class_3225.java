// Stand-in for Minecraft 1.21.1 net.minecraft.server.network.ServerPlayerInteractionManager (intermediary class_3225): a player using and breaking blocks.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class class_3225 {
    private final class_3222 player;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /**
     * interactBlock: UseBlockCallback's listeners first; when they pass, the block's own use with
     * the main hand, unless the player sneaks holding something.
     */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (result != class_1269.field_5811) {
            return result;
        }
        boolean holding = !player.method_6047().method_7960() || !player.method_6079().method_7960();
        if (hand != class_1268.field_5808 || player.method_21823() && holding) {
            return class_1269.field_5811;
        }
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        return state.method_26204().method_55766(state, world, pos, player, hit);
    }

    /**
     * tryBreakBlock: PlayerBlockBreakEvents.BEFORE may refuse; otherwise the block becomes air
     * (its replacement runs as any block change does), AFTER follows, and nothing drops.
     */
    public boolean method_14266(class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, blockEntity)) {
            return false;
        }
        if (world.method_8652(pos, class_2246.field_10124.method_9564(), 3)) {
            PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, blockEntity);
        }
        return true;
    }
}
