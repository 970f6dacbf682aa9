// Stand-in for Minecraft 1.21.1 net.minecraft.item.ItemUsageContext (intermediary class_1838): a player using an item on a block.
package net.minecraft;

import javax.annotation.Nullable;

public class class_1838 {
    private final class_1937 world;
    @Nullable
    private final class_1657 player;
    private final class_3965 hit;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this.world = player.method_37908();
        this.player = player;
        this.hit = hit;
    }

    /** getPlayer */
    @Nullable
    public class_1657 method_8036() {
        return player;
    }

    /** getWorld */
    public class_1937 method_8045() {
        return world;
    }

    /** getBlockPos */
    public class_2338 method_8037() {
        return hit.method_17777();
    }

    /** getSide */
    public class_2350 method_8038() {
        return hit.method_17780();
    }
}
