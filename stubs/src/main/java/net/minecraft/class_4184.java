// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.Camera (intermediary class_4184): at the focused entity's eyes, facing its way.
package net.minecraft;

public class class_4184 {

    private class_243 pos = class_243.field_1353;
    private float yaw;
    private float pitch;

    /** Places the camera at the entity's eyes with its interpolated view angles. */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView,
            float tickDelta) {
        method_19325(class_3532.method_16439(tickDelta, focusedEntity.field_5982, focusedEntity.method_36454()),
                class_3532.method_16439(tickDelta, focusedEntity.field_6004, focusedEntity.method_36455()));
        method_19322(focusedEntity.method_19538().method_1031(0.0, focusedEntity.method_5751(), 0.0));
    }

    protected void method_19322(class_243 pos) {
        this.pos = pos;
    }

    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_243 method_19326() {
        return pos;
    }

    public float method_19329() {
        return pitch;
    }

    public float method_19330() {
        return yaw;
    }
}
