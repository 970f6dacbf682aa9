// Stand-in for Minecraft 1.21.1 net.minecraft.entity.LivingEntity (intermediary class_1309): body yaw stored and returned; the hands are a player's.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    /** bodyYaw */
    public float field_6283;
    /** prevBodyYaw */
    public float field_6220;

    public class_1309(class_1937 world) {
        super(world);
    }

    /** tick: the entity's tick, then its movement. */
    @Override
    public void method_5773() {
        field_6220 = field_6283;
        super.method_5773();
        method_6007();
    }

    /** tickMovement: nothing moves a plain living entity. */
    public void method_6007() {
    }

    /** getStackInHand: players are the only living entities here, and hold their stacks in their inventory. */
    public abstract class_1799 method_5998(class_1268 hand);

    /** getMainHandStack */
    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    /** getOffHandStack */
    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    /** getMainArm */
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

    /** isSleeping */
    public boolean method_6113() {
        return false;
    }

    /** isFallFlying */
    public boolean method_6128() {
        return false;
    }
}
