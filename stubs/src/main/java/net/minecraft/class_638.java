// Stand-in for Minecraft 1.21.1 net.minecraft.client.world.ClientWorld (intermediary class_638): the client's world; its particles and sounds go to the client.
package net.minecraft;

import java.util.List;

public class class_638 extends class_1937 {

    private static final class_238 EVERYWHERE = new class_238(-3.0E7, -2048, -3.0E7, 3.0E7, 2048, 3.0E7);

    private final class_310 client;

    public class_638(class_310 client) {
        super(true);
        this.client = client;
    }

    /** Stub-only: the entities in this world. */
    public List<class_1297> getEntities() {
        return method_8390(class_1297.class, EVERYWHERE, entity -> true);
    }

    /** Stub-only: one tick of every entity (the local player moves by its input in it). */
    public void tickEntities() {
        time++;
        for (class_1297 entity : getEntities()) {
            entity.method_5773();
        }
    }

    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY,
            double velocityZ) {
        client.particleManager.addParticle(parameters, this, x, y, z, velocityX, velocityY, velocityZ);
    }

    @Override
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume,
            float pitch, boolean useDistance) {
        client.method_1483().method_4873(new class_1109(sound, pitch, volume));
    }
}
