// Stand-in for Minecraft 1.21.1 net.minecraft.entity.damage.DamageSource (intermediary class_1282): a named cause of damage.
package net.minecraft;

/** Nothing reads the name back in the stand-ins, so it isn't kept. */
public class class_1282 {
    public class_1282(String name) {
    }
}
