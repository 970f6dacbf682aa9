// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.screen.DownloadingTerrainScreen (intermediary class_434): only its entry reason is used.
package net.minecraft;

public final class class_434 {

    /** Stand-in for DownloadingTerrainScreen.WorldEntryReason. */
    public enum class_9678 {
        OTHER
    }
}
