// Stand-in for Minecraft 1.21.1 net.minecraft.block.enums.ChestType (intermediary class_2745): plain enum.
package net.minecraft;

public enum class_2745 {
    field_12569("single"),
    field_12574("left"),
    field_12571("right");

    private final String name;

    class_2745(String name) {
        this.name = name;
    }

    /** getOpposite: the type of the other half (a single chest stays single). */
    public class_2745 method_11824() {
        return this == field_12574 ? field_12571 : this == field_12571 ? field_12574 : field_12569;
    }

    @Override
    public String toString() {
        return name;
    }
}
