/*
 * Runs a short client-side walk toward a lock. start stores the server's lock position, stand
 * point, look point and crouch flag, and a non-null lockPos marks the walk as running. On each
 * input poll, onMovementInput replaces the player's keys with steering toward the stand point,
 * while onRenderFrame turns the view toward the look point every frame. tick decides arrival,
 * counts the settle down, sends ApproachDonePacket and clears lockPos. It then keeps a crouch held
 * until a LockpickScreen has opened and closed. A screen opening, death, or losing the player
 * during the walk cancels it.
 */
package com.brarira.intrusion.client;

import com.brarira.intrusion.network.ApproachDonePacket;
import com.brarira.intrusion.network.ApproachLockPacket;
import com.brarira.intrusion.pick.PickApproach;

import net.minecraft.class_1297;
import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4050;
import net.minecraft.class_744;
import net.minecraft.class_746;

/// Walks the local player to the stand point the server picked for a lock,
/// eases the view toward the lock, and reports arrival to the server. While
/// walking, the player's own movement keys and turning are overridden.
public final class LockApproach {

    private LockApproach() {}

    /// Close enough to stop.
    private static final double ARRIVED = 0.1;
    /// Inside this, walking speed fades out so there's no snap.
    private static final double SLOW_FROM = 0.4;
    /// Close enough to count as facing the lock, degrees.
    private static final float FACING_DEGREES = 3.0F;
    /// Rate of the exponential ease toward the lock, per second.
    private static final float TURN_RATE = 10.0F;
    /// Ticks held crouched after arriving, before reporting.
    private static final int CROUCH_TICKS = 3;
    /// Ticks after which the approach reports done even if not arrived.
    private static final int GIVE_UP_TICKS = 40;
    /// Ticks to wait for the screen, then forget the crouch.
    private static final int SCREEN_WAIT_TICKS = 20;

    private static class_2338 lockPos;
    private static class_243 stand;
    private static class_243 look;
    private static boolean crouch;
    private static int ticks;
    /// Settle countdown: -1 while walking, then the ticks left before reporting.
    private static int settle = -1;
    /// Keep crouching after arriving until the screen has come and gone.
    private static boolean holdCrouch;
    private static boolean sawScreen;
    private static int waitTicks;
    /// Time of the last rendered frame, for the turn ease.
    private static long lastNanos = class_156.method_648();

    /**
     * Ignored when there is no player or a screen is already open. Before the walk begins, it
     * resets the tick count, the settle countdown and any crouch still held from an earlier
     * approach.
     */
    public static void start(ApproachLockPacket packet) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null || class_310.method_1551().field_1755 != null) return;
        lockPos = packet.lockPos();
        stand = packet.stand();
        look = packet.look();
        crouch = packet.crouch();
        ticks = 0;
        settle = -1;
        holdCrouch = false;
        player.method_5728(false);
    }

    public static boolean walking() {
        return lockPos != null;
    }

    /// Whether to hold off the entity's own turning: true for the local player
    /// while walking, so the render ease owns the view.
    public static boolean holdsLook(class_1297 entity, double yaw, double pitch) {
        return lockPos != null && entity == class_310.method_1551().field_1724;
    }

    /// Drive the walk by overwriting the local player's movement input. Forward
    /// and strafe are derived from the offset to the stand point in the
    /// player's own facing, so the approach works whichever way they turned.
    public static void onMovementInput(class_746 player, class_744 input) {
        class_310 minecraft = class_310.method_1551();
        if (player != minecraft.field_1724) return;
        if (lockPos != null) {
            // Drop the player's own keys, then steer toward the stand point.
            input.field_3904 = false;
            input.field_3906 = false;
            input.field_3908 = false;
            input.field_3909 = false;
            input.field_3910 = false;
            // Crouch only once arrived, held through the settle.
            input.field_3903 = crouch && settle >= 0;
            input.field_3905 = 0.0F;
            input.field_3907 = 0.0F;
            double dx = stand.field_1352 - player.method_23317();
            double dz = stand.field_1350 - player.method_23321();
            double distance = Math.hypot(dx, dz);
            // Steering stops once within ARRIVED or once the settle has begun, which leaves both
            // axes at zero. The offset is divided by distance, so forward and left form a unit
            // direction, and pace then scales it. For example, 0.8 away gives 2.0 clamped to 1.0,
            // 0.2 gives 0.5, and 0.11 gives 0.275 raised to the 0.3 floor.
            if (settle < 0 && distance > ARRIVED) {
                float yaw = player.method_36454() * 0.017453292F;
                // Yaw is converted from degrees to radians, and the world offset is projected onto
                // the player's facing and left axes, so the input moves toward the stand point
                // whatever the current yaw.
                double forward = (-class_3532.method_15374(yaw) * dx + class_3532.method_15362(yaw) * dz) / distance;
                double left = (class_3532.method_15362(yaw) * dx + class_3532.method_15374(yaw) * dz) / distance;
                float pace = (float) class_3532.method_15350(distance / SLOW_FROM, 0.3, 1.0);
                input.field_3905 = (float) forward * pace;
                input.field_3907 = (float) left * pace;
            }
        } else if (holdCrouch) {
            input.field_3903 = true;
        }
    }

    /// Stop at the stand point once facing the lock, settle, and report
    /// arrival; gives up after GIVE_UP_TICKS.
    public static void tick() {
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        if (lockPos != null) {
            if (player == null || !player.method_5805() || minecraft.field_1755 != null) {
                cancel();
                return;
            }
            ticks++;
            double distance = Math.hypot(stand.field_1352 - player.method_23317(),
                    stand.field_1350 - player.method_23321());
            // Arrival accepts 0.15 rather than the 0.1 at which steering stops, so a little
            // leftover slide still counts. It also waits for the render ease to bring yaw and
            // pitch within FACING_DEGREES.
            if (settle < 0 && distance <= ARRIVED + 0.05 && facing(player)) {
                // Kill horizontal momentum so the player stays at the stand
                // point. Vertical is left alone.
                class_243 motion = player.method_18798();
                player.method_18800(0.0, motion.field_1351, 0.0);
                settle = crouch ? CROUCH_TICKS : 0;
            }
            // Once arrived, the post-decrement runs each tick. With crouch, settle is set to 3 and
            // this same tick drops it to 2; the next ticks take it to 1 and 0, and the fourth tick
            // sees 0 and reports. Without crouch it reports on the arrival tick. Past
            // GIVE_UP_TICKS, on the 41st tick, it reports wherever the player stands.
            if (settle >= 0 && settle-- == 0 || ticks > GIVE_UP_TICKS) {
                ClientPacketHandlers.sendToServer(new ApproachDonePacket(lockPos));
                // Clearing lockPos ends the walk here. holdCrouch carries the crouch over into the
                // screen-wait branch below and into onMovementInput.
                holdCrouch = crouch;
                sawScreen = false;
                waitTicks = 0;
                lockPos = null;
            }
        } else if (holdCrouch) {
            // Drop the held crouch once the screen has come and gone, or if it
            // never opens.
            if (minecraft.field_1755 instanceof LockpickScreen) {
                sawScreen = true;
            } else if (sawScreen || ++waitTicks > SCREEN_WAIT_TICKS) {
                // Reached on the first tick after the screen closes, or on the 21st tick if it
                // never opened.
                holdCrouch = false;
            }
        }
    }

    public static void onRenderFrame() {
        long now = class_156.method_648();
        // Frame gap in seconds, capped at 0.1 so a stall cannot swing the view in one step.
        // lastNanos updates even when no walk is running, so the first walking frame sees a normal
        // gap.
        float seconds = Math.min((now - lastNanos) / 1.0e9F, 0.1F);
        lastNanos = now;
        class_746 player = class_310.method_1551().field_1724;
        if (lockPos == null || player == null) return;
        // Ease the view toward the lock at TURN_RATE.
        float[] angles = target(player);
        // Fraction of the remaining angle taken this frame, independent of frame rate: about 0.15
        // at 60 frames per second and about 0.63 at the 0.1 cap. The yaw difference is wrapped so
        // the turn goes the short way round, and pitch is clamped to the vertical range.
        float share = 1.0F - (float) Math.exp(-seconds * TURN_RATE);
        float yaw = class_3532.method_15393(angles[0] - player.method_36454()) * share;
        float pitch = (angles[1] - player.method_36455()) * share;
        player.method_36456(player.method_36454() + yaw);
        player.method_36457(class_3532.method_15363(player.method_36455() + pitch, -90.0F, 90.0F));
        // Keep last frame's values in step, or the renderer interpolates the
        // view back toward where it was the previous frame.
        player.field_5982 += yaw;
        player.field_6004 += pitch;
    }

    /**
     * Angles from the stand point to the look point, using the player's eye height for the pose
     * matching the crouch flag, so the view is aimed as it will be once settled.
     */
    private static float[] target(class_746 player) {
        return PickApproach.angles(
                stand, look, player.method_18381(crouch ? class_4050.field_18081 : class_4050.field_18076));
    }

    /**
     * True when both the wrapped yaw and the pitch are within FACING_DEGREES of the target; tick
     * needs this before it starts the settle.
     */
    private static boolean facing(class_746 player) {
        float[] angles = target(player);
        return Math.abs(class_3532.method_15393(angles[0] - player.method_36454())) <= FACING_DEGREES
                && Math.abs(angles[1] - player.method_36455()) <= FACING_DEGREES;
    }

    /**
     * Stops the walk and drops any held crouch at once; no ApproachDonePacket is sent.
     */
    public static void cancel() {
        lockPos = null;
        holdCrouch = false;
    }
}
