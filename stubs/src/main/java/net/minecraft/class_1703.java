// Stand-in for Minecraft 1.21.1 net.minecraft.screen.ScreenHandler (intermediary class_1703): an open menu; no slots are modelled.
package net.minecraft;

import javax.annotation.Nullable;

public abstract class class_1703 {
    /** The menu type (not modelled: any value, usually null) and the sync id it was opened under. */
    protected class_1703(@Nullable Object type, int syncId) {
    }
}
