/*
 * Draws a lock model over each cached lock near the camera. The block currently at each position
 * decides the form. A door gets a lock placed on the face given by DoorLockGeometry. A chest gets
 * a lock centred over a double chest and swung with the lid. All quads go into one private buffer
 * source flushed at the end of render. Models resolve through a lookup that setModelLookup
 * replaces.
 */
package com.brarira.intrusion.client;

import com.brarira.intrusion.compat.spookydoors.SpookyDoorsClientCompat;
import com.brarira.intrusion.lock.DoorLock;
import com.brarira.intrusion.lock.DoorLockGeometry;
import com.brarira.intrusion.lock.DoorLocks;

import java.util.function.Function;

import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2618;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_4608;
import net.minecraft.class_4722;
import net.minecraft.class_638;
import net.minecraft.class_761;
import net.minecraft.class_778;
import net.minecraft.class_7833;
import net.minecraft.class_9799;

/** Draws the lock model onto every locked door and chest. */
public final class DoorLockRenderer {

    private DoorLockRenderer() {}

    /** Own buffer source, flushed at the end of each render pass below. */
    private static final class_4597.class_4598 BUFFERS =
            class_4597.method_22991(new class_9799(4096));

    /** Baked-model lookup by id; returns the missing model until one is wired. */
    private static Function<class_2960, class_1087> models =
            id -> class_310.method_1551().method_1554().method_4744();

    /** Wires the baked-model lookup at client setup. */
    public static void setModelLookup(Function<class_2960, class_1087> lookup) {
        models = lookup;
    }

    /**
     * Reads the lookup at call time, so it follows any later setModelLookup.
     */
    static class_1087 model(class_2960 id) {
        return models.apply(id);
    }

    /** Locks farther than 96 blocks from the camera are skipped. */
    private static final double MAX_DISTANCE_SQR = 96.0 * 96.0;

    /** Lid hinge pivot, in block units, so the chest lock swings with the lid. */
    private static final double LID_HINGE_Y = 0.5625;
    private static final double LID_HINGE_Z = 0.0625;

    /**
     * camera must be the position the pose is relative to, since every translation subtracts it.
     * partialTick only affects chest lid motion.
     */
    public static void render(class_4587 pose, class_243 camera, class_4604 frustum, float partialTick) {
        // With no locks cached the buffer is never requested or flushed.
        if (ClientLocks.isEmpty()) {
            return;
        }

        class_310 mc = class_310.method_1551();
        class_638 level = mc.field_1687;

        if (level == null) {
            return;
        }

        class_1921 rt = class_4722.method_24074();
        // A single consumer serves every lock in this pass, and nothing is emitted until
        // the buffers are drawn at the end.
        class_4588 consumer = BUFFERS.getBuffer(rt);
        class_778 renderer = mc.method_1541().method_3350();

        ClientLocks.forEach((pos, lock) -> {
            // Uses squared distance: a lock 100 blocks away gives 10000, above 9216, and is
            // skipped.
            if (pos.method_19770(camera) > MAX_DISTANCE_SQR) {
                return;
            }

            // The state is read on each call, so a lock whose block is no longer a door or chest
            // draws nothing.
            class_2680 state = level.method_8320(pos);

            if (DoorLocks.isDoor(state)) {
                // Only the lower half carries the lock; cull against both door blocks.
                if (state.method_11654(class_2323.field_10946) != class_2756.field_12607
                        || !frustum.method_23093(class_238.method_54784(pos, pos.method_10084()))) {
                    return;
                }

                pose.method_22903();
                // Pushed above and popped after draw, so these camera-relative offsets never carry
                // over to the next lock.
                pose.method_22904(pos.method_10263() - camera.field_1352, pos.method_10264() - camera.field_1351,
                        pos.method_10260() - camera.field_1350);

                // When SpookyDoors has already posed the door, place the lock
                // as on the closed door.
                boolean swung = SpookyDoorsClientCompat.poseLikeDoor(pose, level, pos, state);
                class_2680 placementState = swung
                        ? state.method_11657(class_2323.field_10945, false) : state;

                // Move to the lock's position on the door face.
                DoorLockGeometry.Placement placement = DoorLockGeometry.of(placementState);
                pose.method_22904(placement.x(), 0.0, placement.z());

                if (placement.faceAlongX()) {
                    pose.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
                }

                // Shifts back half a block, so the model's centre lands on the placement point and
                // the rotation above turns it about that point.
                pose.method_22904(-0.5, 0.0, -0.5);

                draw(mc, renderer, pose, consumer, rt, level, pos, lock.material().doorModel(lock.locked()));
                pose.method_22909();

            } else if (DoorLocks.isChest(state)) {
                // The box is grown by one block, so a lock centred between double-chest halves
                // survives when only the neighbour half is in view.
                if (!frustum.method_23093(new class_238(pos).method_1014(1.0))) {
                    return;
                }

                renderChestLock(mc, renderer, pose, consumer, rt, level, camera,
                        partialTick, pos, state, lock);
            }
        });

        // Flushes every quad queued in the loop in one step.
        BUFFERS.method_22993();
    }

    private static void renderChestLock(class_310 mc, class_778 renderer,
            class_4587 pose, class_4588 consumer, class_1921 rt, class_638 level,
            class_243 camera, float partial, class_2338 pos, class_2680 state, DoorLock lock) {
        // A double chest's lock sits centred between its two halves.
        double cx = pos.method_10263() + 0.5;
        double cz = pos.method_10260() + 0.5;

        // Take the more open of the two halves' lids.
        float openness = lidOpenness(level, pos, partial);
        // A null other half leaves the centre and openness taken from this block alone.
        class_2338 other = DoorLocks.otherChestHalf(level, pos, state);

        if (other != null) {
            // Averaging the two centres puts the lock on the shared edge: halves at x 10.5 and
            // 11.5 give cx 11.0.
            cx = (cx + other.method_10263() + 0.5) / 2.0;
            cz = (cz + other.method_10260() + 0.5) / 2.0;
            openness = Math.max(openness, lidOpenness(level, other, partial));
        }

        // Ease the openness as 1 - (1 - x)^3.
        openness = 1.0F - openness;
        // Example: a raw openness of 0.5 becomes 1 - 0.5^3 = 0.875, so the lock moves fast early
        // and slows near fully open.
        openness = 1.0F - openness * openness * openness;

        pose.method_22903();
        pose.method_22904(cx - camera.field_1352, pos.method_10264() - camera.field_1351, cz - camera.field_1350);
        pose.method_22907(class_7833.field_40716.rotationDegrees(-state.method_11654(class_2281.field_10768).method_10144()));
        pose.method_22904(-0.5, 0.0, -0.5);

        if (openness > 0.0F) {
            // Moves to the hinge, rotates about the positive X axis by up to a quarter turn (openness 1
            // gives -π/2), then moves back, so the lock pivots at the hinge instead of the block
            // corner.
            pose.method_22904(0.0, LID_HINGE_Y, LID_HINGE_Z);
            pose.method_22907(class_7833.field_40714.rotation(-openness * (float) (Math.PI / 2)));
            pose.method_22904(0.0, -LID_HINGE_Y, -LID_HINGE_Z);
        }

        draw(mc, renderer, pose, consumer, rt, level, pos, lock.material().chestModel(lock.locked()));
        pose.method_22909();
    }

    /** The open fraction of the lid at {@code pos}, or {@code 0} if it is not one. */
    private static float lidOpenness(class_638 level, class_2338 pos, float partial) {
        return level.method_8321(pos) instanceof class_2618 lid
                ? lid.method_11274(partial) : 0.0F;
    }

    private static void draw(class_310 mc, class_778 renderer, class_4587 pose,
            class_4588 consumer, class_1921 rt, class_638 level, class_2338 pos,
            class_2960 id) {
        class_1087 model = models.apply(id);

        // Draws into the shared consumer with 1.0 on each colour channel, the packed light the level
        // gives for pos, and the default overlay.
        renderer.method_3367(pose.method_23760(), consumer, null, model,
                1.0F, 1.0F, 1.0F,
                class_761.method_23794(level, pos),
                class_4608.field_21444);
    }
}
