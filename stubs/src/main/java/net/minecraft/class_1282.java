// Stand-in for Minecraft 1.21.1 net.minecraft.entity.damage.DamageSource (intermediary class_1282): a named cause of damage.
package net.minecraft;

public class class_1282 {
    private final String name;

    public class_1282(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DamageSource (" + name + ")";
    }
}
