// Stand-in for Minecraft 1.21.1 net.minecraft.world.poi.PointOfInterestStorage (intermediary class_4153): holds nothing.
package net.minecraft;

public class class_4153 {
}
