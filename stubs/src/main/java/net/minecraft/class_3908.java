// Stand-in for Minecraft 1.21.1 net.minecraft.screen.NamedScreenHandlerFactory (intermediary class_3908): makes a menu for a player.
package net.minecraft;

import javax.annotation.Nullable;

public interface class_3908 {
    /** createMenu: the menu, or null when none opens. */
    @Nullable
    class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player);
}
