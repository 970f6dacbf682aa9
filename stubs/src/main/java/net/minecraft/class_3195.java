// Stand-in for Minecraft 1.21.1 net.minecraft.world.gen.structure.Structure (intermediary class_3195): a kind of structure, none exist.
package net.minecraft;

public abstract class class_3195 {
}
