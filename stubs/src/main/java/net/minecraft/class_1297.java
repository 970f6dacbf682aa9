// Stand-in for Minecraft 1.21.1 net.minecraft.entity.Entity (intermediary class_1297): position, look, motion and flags, stored and returned.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thing in a world. The sizes are a player's (the only entities the jobs measure): 0.6 by 1.8
 * with the eyes at 1.62 standing, 0.6 by 1.5 with the eyes at 1.27 crouching; sneaking crouches.
 */
public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final class_4048 STANDING = new class_4048(0.6F, 1.8F, 1.62F);
    private static final class_4048 CROUCHING = new class_4048(0.6F, 1.5F, 1.27F);

    private int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private final class_1937 world;
    private final class_5819 random = class_5819.method_43047();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    /** prevYaw */
    public float field_5982;
    /** prevPitch */
    public float field_6004;
    private class_243 velocity = class_243.field_1353;
    private boolean sneaking;
    private boolean removed;
    /** age: ticks lived. */
    public int field_6012;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    /** tick: remembers this tick's look as the previous one and ages a tick. */
    public void method_5773() {
        field_5982 = yaw;
        field_6004 = pitch;
        field_6012++;
    }

    /** getId */
    public int method_5628() {
        return id;
    }

    /** setId: a client's copy of an entity takes the id the server gave it. */
    public void method_5838(int id) {
        this.id = id;
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }

    /** getRandom */
    public class_5819 method_59922() {
        return random;
    }

    /** getX */
    public final double method_23317() {
        return x;
    }

    /** getY */
    public final double method_23318() {
        return y;
    }

    /** getZ */
    public final double method_23321() {
        return z;
    }

    /** getPos */
    public final class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /** refreshPositionAndAngles: moves and turns at once, with no movement in between to interpolate. */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        field_5982 = yaw;
        field_6004 = pitch;
    }

    /** getYaw */
    public float method_36454() {
        return yaw;
    }

    /** getPitch */
    public float method_36455() {
        return pitch;
    }

    /** getPitch(tickDelta): between last tick's pitch and this one's. */
    public float method_5695(float tickDelta) {
        return tickDelta == 1.0F ? pitch : field_6004 + (pitch - field_6004) * tickDelta;
    }

    /** setYaw */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    /** setPitch */
    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /** setHeadYaw: nothing reads it back in the stand-ins. */
    public void method_5847(float headYaw) {
    }

    /** changeLookDirection: turns by mouse movement, 0.15 degrees a unit, the pitch kept within ±90. */
    public void method_5872(double cursorDeltaX, double cursorDeltaY) {
        float dPitch = (float) cursorDeltaY * 0.15F;
        float dYaw = (float) cursorDeltaX * 0.15F;
        pitch = class_3532.method_15363(pitch + dPitch, -90.0F, 90.0F);
        yaw += dYaw;
        field_6004 = class_3532.method_15363(field_6004 + dPitch, -90.0F, 90.0F);
        field_5982 += dYaw;
    }

    /** getRotationVec: the unit vector the entity looks along. */
    public final class_243 method_5828(float tickDelta) {
        float yawNow = tickDelta == 1.0F ? yaw : field_5982 + (yaw - field_5982) * tickDelta;
        double pitchRad = method_5695(tickDelta) * (Math.PI / 180.0);
        double yawRad = -yawNow * (Math.PI / 180.0);
        double horizontal = Math.cos(pitchRad);
        return new class_243(Math.sin(yawRad) * horizontal, -Math.sin(pitchRad), Math.cos(yawRad) * horizontal);
    }

    /** getVelocity */
    public class_243 method_18798() {
        return velocity;
    }

    /** setVelocity */
    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    /** setOnGround: nothing reads it back in the stand-ins. */
    public void method_24830(boolean onGround) {
    }

    /** isSneaking */
    public boolean method_5715() {
        return sneaking;
    }

    /** setSneaking: the pose follows (crouching while sneaking). */
    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** setSprinting: nothing reads it back in the stand-ins. */
    public void method_5728(boolean sprinting) {
    }

    /** getDimensions */
    public class_4048 method_18377(class_4050 pose) {
        return pose == class_4050.field_18081 ? CROUCHING : STANDING;
    }

    /** getEyeHeight */
    public final float method_18381(class_4050 pose) {
        return method_18377(pose).eyeHeight;
    }

    /** getStandingEyeHeight: the eye height of the current pose. */
    public final float method_5751() {
        return method_18381(sneaking ? class_4050.field_18081 : class_4050.field_18076);
    }

    /** getEyePos */
    public final class_243 method_33571() {
        return new class_243(x, y + method_5751(), z);
    }

    /** squaredDistanceTo */
    public double method_5707(class_243 pos) {
        double dx = x - pos.field_1352;
        double dy = y - pos.field_1351;
        double dz = z - pos.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    /** discard */
    public void method_31472() {
        removed = true;
    }

    /** isRemoved */
    public boolean method_31481() {
        return removed;
    }

    /** isAlive */
    public boolean method_5805() {
        return !removed;
    }

    /** isSpectator */
    public boolean method_7325() {
        return false;
    }

    /** isInvisible */
    public boolean method_5767() {
        return false;
    }

    /** hasVehicle */
    public boolean method_5765() {
        return false;
    }

    /** isInSwimmingPose */
    public boolean method_20232() {
        return false;
    }
}
