// Stand-in for Minecraft 1.21.1 net.minecraft.entity.player.PlayerAbilities (intermediary class_1656): plain data.
package net.minecraft;

public class class_1656 {
    /** creativeMode */
    public boolean field_7477;
    /** invulnerable */
    public boolean field_7480;
}
