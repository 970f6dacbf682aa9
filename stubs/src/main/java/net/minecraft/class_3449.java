// Stand-in for Minecraft 1.21.1 net.minecraft.structure.StructureStart (intermediary class_3449): a structure's start, always empty.
package net.minecraft;

public class class_3449 {
    /** DEFAULT: no structure. */
    public static final class_3449 DEFAULT = new class_3449();

    /** hasChildren */
    public boolean method_16657() {
        return false;
    }
}
