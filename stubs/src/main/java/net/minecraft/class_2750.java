// Stand-in for Minecraft 1.21.1 net.minecraft.block.enums.DoorHinge (intermediary class_2750): plain enum.
package net.minecraft;

public enum class_2750 {
    field_12588("left"),
    field_12586("right");

    private final String name;

    class_2750(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
