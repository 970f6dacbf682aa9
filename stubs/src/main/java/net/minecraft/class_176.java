// Stand-in for Minecraft 1.21.1 net.minecraft.loot.context.LootContextType (intermediary class_176): a named kind of loot roll.
package net.minecraft;

public class class_176 {
    private final String name;

    public class_176(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
