// Stand-in for Minecraft 1.21.1 net.minecraft.block.BlockSetType (intermediary class_8177): a name and whether hands open it.
package net.minecraft;

public record class_8177(String name, boolean comp_1471) {
    /** Stub only: wood, opened by hand. */
    public static final class_8177 OAK = new class_8177("oak", true);
}
