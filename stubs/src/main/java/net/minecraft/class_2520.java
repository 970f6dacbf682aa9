// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtElement (intermediary class_2520): plain NBT.
package net.minecraft;

/**
 * One NBT value. Type ids as in the game: 1 byte, 4 long, 8 string, 9 list, 10 compound,
 * 11 int array; 99 in a type query means any number.
 */
public interface class_2520 {
    /** getType */
    byte method_10711();

    /** copy: a deep copy. */
    class_2520 method_10707();
}
