// Stand-in for Minecraft 1.21.1 net.minecraft.util.Formatting (intermediary class_124): the text colours the code uses.
package net.minecraft;

public enum class_124 {
    /** GRAY */
    field_1080("gray", 0xAAAAAA),
    /** DARK_GRAY */
    field_1063("dark_gray", 0x555555);

    private final String name;
    private final int colorValue;

    class_124(String name, int colorValue) {
        this.name = name;
        this.colorValue = colorValue;
    }

    /** The RGB colour this formatting gives text. */
    int colorValue() {
        return colorValue;
    }

    @Override
    public String toString() {
        return name;
    }
}
