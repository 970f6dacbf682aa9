// Stand-in for Minecraft 1.21.1 net.minecraft.screen.PlayerScreenHandler (intermediary class_1723): the menu a player always has.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723() {
        super(null, 0);
    }
}
