// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.SpriteBillboardParticle (intermediary class_4003): a sized particle drawn from a sprite set.
package net.minecraft;

public abstract class class_4003 extends class_3940 {

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    /** setSprite: nothing is drawn here, so the sprite isn't kept. */
    public void method_18140(class_4002 sprites) {
    }
}
