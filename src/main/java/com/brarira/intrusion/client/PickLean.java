/*
 * Computes a per-frame camera offset that pulls the eye toward the lock while a LockpickScreen is
 * open and the CAMERA_LEAN option is on. tick finds the aim point once, when the screen opens, and
 * then counts age up. When the screen closes, tick records the current weight and counts leaving
 * through the ease. cameraOffset turns that weight into the offset for the frame.
 */
package com.brarira.intrusion.client;

import com.brarira.intrusion.IntrusionClientConfig;
import com.brarira.intrusion.pick.PickApproach;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

/// Leans the camera toward the lock while the lockpick screen is open. Aims at
/// the look point from `PickApproach.spot`, stops short of it, caps the pull,
/// and lets a block in the way cut it short. Purely visual.
public final class PickLean {

    private PickLean() {
    }

    /// Ticks to ease from the normal view to the lean and back.
    private static final float EASE = 6F;
    /// No lean within this distance of the aim point; the pull stops this far
    /// short of it.
    private static final double STAND_OFF = 0.7;
    /// Cap on the total camera pull.
    private static final double MAX_PULL = 0.35;

    private static boolean leaning;
    private static class_243 aim = class_243.field_1353;
    private static int age;
    private static int leaving = -1;
    private static float leftFrom;

    public static void tick() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1755 instanceof LockpickScreen screen && IntrusionClientConfig.CAMERA_LEAN.get()) {
            if (leaning) {
                age++;
                return;
            }
            // The aim is fixed when the lean starts and is not re-read while the lean lasts. If no
            // spot is found, the lean does not start and the next tick tries again.
            class_243 at = aim(mc, screen.lockPos());
            if (at == null) return;
            aim = at;
            leaning = true;
            age = 0;
            leaving = -1;
        } else if (leaning) {
            // Taken while leaning is still true, so the ease-out starts from wherever the ease-in
            // had reached. Closing at age 2 gives about 0.26 rather than 1.
            leftFrom = weight(0.0F);
            leaning = false;
            leaving = 0;
        } else if (leaving >= 0 && ++leaving > EASE) {
            leaving = -1;
        }
    }

    @Nullable
    private static class_243 aim(class_310 mc, @Nullable class_2338 lockPos) {
        if (lockPos == null || mc.field_1687 == null || mc.field_1724 == null) return null;
        PickApproach.Spot spot = PickApproach.spot(
                mc.field_1687, lockPos, mc.field_1687.method_8320(lockPos), mc.field_1724.method_19538());
        return spot == null ? null : spot.look();
    }

    private static float weight(float partialTick) {
        if (leaning) return smooth((age + partialTick) / EASE);
        if (leaving >= 0) return leftFrom * (1.0F - smooth((leaving + partialTick) / EASE));
        return 0;
    }

    private static float smooth(float x) {
        x = class_3532.method_15363(x, 0.0F, 1.0F);
        // Smoothstep on the clamped value: 0.25 gives about 0.16, 0.5 gives 0.5, and anything from
        // 1 up gives 1.
        return x * x * (3.0F - 2.0F * x);
    }

    /// Offset to add to the camera eye this frame, or null outside the lean. The
    /// pull runs toward the aim point, capped, then shortened if a block sits
    /// between so the camera never sinks into it.
    @Nullable
    public static class_243 cameraOffset(class_1297 viewer, class_243 eye) {
        class_310 mc = class_310.method_1551();
        if (viewer != mc.field_1724 || mc.field_1687 == null) return null;
        float weight = weight(mc.method_60646().method_60637(true));
        if (weight <= 0.0F) return null;
        class_243 to = aim.method_1020(eye);
        double distance = to.method_1033();
        // Inside STAND_OFF there is no lean at all. Beyond it, the pull is the smaller of the
        // excess and MAX_PULL, times the weight. Before weighting, an aim 1.5 away gives 0.35
        // and one 0.9 away gives 0.2.
        if (distance <= STAND_OFF) return null;
        class_243 offset = to.method_1021(Math.min(distance - STAND_OFF, MAX_PULL) * weight / distance);
        class_3959 clip = new class_3959(
                eye, eye.method_1019(offset), class_3959.class_3960.field_23142, class_3959.class_242.field_1348, viewer);
        class_3965 hit = mc.field_1687.method_17742(clip);
        if (hit.method_17783() != class_239.class_240.field_1333) {
            // The offset is shortened to stop 0.2 short of the hit, never below zero. For example,
            // a 0.35 pull with a hit 0.3 away ends at 0.1. The length guard avoids dividing by a
            // near-zero offset.
            double clear = Math.max(0.0, hit.method_17784().method_1022(eye) - 0.2);
            double length = offset.method_1033();
            if (length > 1.0E-4) offset = offset.method_1021(Math.min(1.0, clear / length));
        }
        return offset;
    }

    /**
     * Drops the lean at once, with no ease-out.
     */
    public static void clear() {
        leaning = false;
        leaving = -1;
    }
}
