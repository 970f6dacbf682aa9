// Stand-in for Minecraft 1.21.1 net.minecraft.client.network.ClientPlayerEntity (intermediary class_746): the local player, moved by its input.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {

    public class_744 field_3913;

    public class_746(class_310 client, class_638 world, GameProfile profile) {
        super(world, profile);
        this.field_3913 = new class_743(client.field_1690);
    }

    /** Reads the input (slowed while sneaking), crouches with it, then walks; the body turns with the view. */
    @Override
    public void method_6007() {
        field_3913.method_3129(method_5715(), 0.3F);
        method_5660(field_3913.field_3903);
        walk();
        field_6283 = method_36454();
        super.method_6007();
    }

    /**
     * Ground walking on flat land: the input, turned by the yaw, adds 0.1 a tick to the motion,
     * which ground friction keeps to 0.546 of itself, about 0.22 blocks a tick at full input.
     */
    private void walk() {
        double side = field_3913.field_3907 * 0.98;
        double forward = field_3913.field_3905 * 0.98;
        double length = Math.sqrt(side * side + forward * forward);
        if (length > 1.0) {
            side /= length;
            forward /= length;
        }
        float yaw = method_36454() * 0.017453292F;
        double sin = class_3532.method_15374(yaw);
        double cos = class_3532.method_15362(yaw);
        class_243 motion = method_18798();
        double dx = motion.field_1352 + (side * cos - forward * sin) * 0.1;
        double dz = motion.field_1350 + (forward * cos + side * sin) * 0.1;
        method_5808(method_23317() + dx, method_23318(), method_23321() + dz, method_36454(), method_36455());
        method_18800(dx * 0.546, motion.field_1351, dz * 0.546);
    }
}
