// Stand-in for Minecraft 1.21.1 net.minecraft.client.option.Perspective (intermediary class_5498): first person, the only one here.
package net.minecraft;

public enum class_5498 {
    field_26664;

    public boolean method_31034() {
        return this == field_26664;
    }
}
