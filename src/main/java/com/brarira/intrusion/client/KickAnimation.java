/*
 * Drives a 14-tick kick animation for players on the client. tryKick checks the open screen,
 * whether the player can kick and a local cooldown, then records the start tick, plays a swing
 * sound and sends a KickPacket. The STARTS map, keyed by entity id and holding the age at start,
 * lets any player be animated, and progress turns it into a 0..1 fraction that every renderer
 * reads. Third-person rendering needs beforeRenderPlayer, then applyBodyPose during model setup,
 * then afterRenderPlayer, and these three share posing, posingProgress and pushed. tick must run
 * every client tick to drop finished entries.
 */
package com.brarira.intrusion.client;

import com.brarira.intrusion.IntrusionClientConfig;
import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.kick.Kicks;
import com.brarira.intrusion.network.KickPacket;
import com.brarira.intrusion.registry.ModSounds;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1664;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5253;
import net.minecraft.class_5602;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_7833;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class KickAnimation {

    private KickAnimation() {}

    /**
     * Easing curves that map a segment's 0..1 fraction to a blend weight; all four give 0 at 0 and
     * 1 at 1. SMOOTH is smoothstep and IN_OUT_SINE is a half cosine.
     */
    private enum Ease {
        LINEAR, OUT_CUBIC, IN_OUT_SINE, SMOOTH;

        float apply(float u) {
            return switch (this) {
                case LINEAR -> u;
                case OUT_CUBIC -> 1f - (1f - u) * (1f - u) * (1f - u);
                case IN_OUT_SINE -> 0.5f - 0.5f * class_3532.method_15362((float) Math.PI * u);
                case SMOOTH -> u * u * (3f - 2f * u);
            };
        }
    }

    /**
     * One keyframe: a progress time, a value, and the ease used for the segment that ends at this
     * key.
     */
    private record Key(float time, float value, Ease ease) {}

    private static Key k(float time, float value, Ease ease) {
        return new Key(time, value, ease);
    }

    private static final Ease L  = Ease.LINEAR;
    private static final Ease O  = Ease.OUT_CUBIC;
    private static final Ease S  = Ease.IN_OUT_SINE;
    private static final Ease M  = Ease.SMOOTH;

    /**
     * Key times as fractions of the 14-tick animation: the kick peaks after 3 ticks and holds
     * until tick 6.
     */
    private static final float PEAK = 3f / Kicks.DURATION_TICKS;
    private static final float PUSH = 6f / Kicks.DURATION_TICKS;

    /**
     * Kicking-leg Euler angles in radians, applied in Z, Y, X order; X swings the leg to about
     * -1.95 at the peak.
     */
    private static final Key[] KICK_X = {
            k(0f,    0f,     L),
            k(PEAK, -1.95f,  O),
            k(PUSH, -1.88f,  L),
            k(1f,    0f,     S)
    };
    private static final Key[] KICK_Y = {
            k(0f,    0f,     L),
            k(PEAK,  0.08f,  O),
            k(PUSH,  0.06f,  L),
            k(1f,    0f,     S)
    };
    private static final Key[] KICK_Z = {
            k(0f,    0f,     L),
            k(PEAK, -0.10f,  O),
            k(PUSH, -0.08f,  L),
            k(1f,    0f,     S)
    };
    /**
     * Support-leg and body-lean angles in radians; the body tracks also drive the camera tilt.
     */
    private static final Key[] SUPPORT_X = {
            k(0f,    0f,     L),
            k(PEAK,  0.24f,  O),
            k(1f,    0f,     S)
    };
    private static final Key[] SUPPORT_Y = {
            k(0f,    0f,     L),
            k(PEAK, -0.04f,  O),
            k(1f,    0f,     S)
    };
    private static final Key[] SUPPORT_Z = {
            k(0f,    0f,     L),
            k(PEAK,  0.04f,  O),
            k(1f,    0f,     S)
    };
    private static final Key[] BODY_X = {
            k(0f,    0f,     L),
            k(PEAK, -0.10f,  O),
            k(1f,    0f,     S)
    };
    private static final Key[] BODY_Y = {
            k(0f,    0f,     L),
            k(PEAK,  0.07f,  O),
            k(1f,    0f,     S)
    };

    /**
     * The first-person leg runs on its own 0.52-second clock; FP_RISE and FP_HOLD equal 0.17 and
     * 0.29 seconds divided by it.
     */
    private static final float FP_SECONDS = 0.52f;

    private static final float FP_RISE = 0.17f / FP_SECONDS;
    private static final float FP_HOLD = 0.29f / FP_SECONDS;

    /**
     * Translation, then X, Y and Z rotation in degrees, then uniform scale for the first-person
     * leg, all eased with SMOOTH segments.
     */
    private static final Key[] FP_X    = { k(0f, 0.40f,  L), k(FP_RISE, 0.38f,  M), k(FP_HOLD, 0.38f,  M), k(1f, 0.42f,  M) };
    private static final Key[] FP_Y    = { k(0f, -1.52f, L), k(FP_RISE, -1.24f, M), k(FP_HOLD, -1.28f, M), k(1f, -1.08f, M) };
    private static final Key[] FP_Z    = { k(0f, -1.05f, L), k(FP_RISE, -0.96f, M), k(FP_HOLD, -1.37f, M), k(1f, -0.06f, M) };

    private static final Key[] FP_PITCH = { k(0f, 28f, L), k(FP_RISE, -42f, M), k(FP_HOLD, -42f, M), k(1f, -85f, M) };
    private static final Key[] FP_YAW   = { k(0f, -2f, L), k(FP_RISE, 2f,   M), k(FP_HOLD, 2f,   M), k(1f, -2f,  M) };
    private static final Key[] FP_ROLL  = { k(0f, 8f,  L), k(FP_RISE, 11.2f, M), k(FP_HOLD, 11.2f, M), k(1f, 8f,   M) };
    private static final Key[] FP_SCALE = { k(0f, 1.55f, L), k(FP_RISE, 1.95f, M), k(FP_HOLD, 1.95f, M), k(1f, 1.55f, M) };

    /**
     * Scale and vertical offset applied to model-pixel coordinates when beforeRenderPlayer turns
     * the support hip into a render-space point.
     */
    private static final float MODEL_SCALE = 0.9375f;

    private static final float MODEL_OFFSET = 1.501f;

    /**
     * Support-leg pivot in model pixels; the whole body is leaned around this point.
     */
    private static final Vector3f SUPPORT_HIP = new Vector3f(1.9f, 12f, 0f);

    /**
     * Half turn about Z that flips model space upside down to match world orientation.
     */
    private static final Quaternionf FLIP = new Quaternionf().rotationZ((float) Math.PI);

    /**
     * Maps entity id to that entity's age when its kick started; shared by the local player and
     * remote players.
     */
    private static final Map<Integer, Integer> STARTS = new HashMap<>();
    /**
     * Age of the last local kick; the large negative start value makes the first cooldown check
     * pass.
     */
    private static int localKickTick = -1073741824;

    @Nullable private static class_591<class_742> legModel;

    /**
     * Entity currently between beforeRenderPlayer and afterRenderPlayer, its captured progress,
     * and whether a pose entry was pushed that must be popped.
     */
    private static @Nullable class_1297 posing;
    private static float posingProgress;
    private static boolean pushed;

    /**
     * Entries are keyed by entity id, so a second start on the same player restarts its animation
     * from the current age.
     */
    public static void start(class_1657 player) {
        STARTS.put(player.method_5628(), player.field_6012);
    }

    public static void tryKick() {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1755 != null || !Kicks.canKick(player)) return;

        // since is negative when age has fallen below the stored tick; the cooldown is then not
        // enforced.
        int since = player.field_6012 - localKickTick;
        if (since >= 0 && since < IntrusionConfig.KICK_COOLDOWN_TICKS.get()) return;
        // The sound and animation start locally at once, alongside sending the packet.
        localKickTick = player.field_6012;

        start(player);
        player.method_37908().method_8486(player.method_23317(), player.method_23318(), player.method_23321(),
                ModSounds.KICK_SWING.get(), class_3419.field_15248, 0.5f,
                0.8f + player.method_59922().method_43057() * 0.15f, false);
        ClientPacketHandlers.sendToServer(new KickPacket());
    }

    /**
     * Returns the elapsed fraction of 14 ticks, or -1 when there is no entry or the fraction lies
     * outside [0,1). Example: started at age 100, now age 107 with partialTick 0.5, gives 7.5 / 14
     * ≈ 0.536.
     */
    private static float progress(class_1297 entity, float partialTick) {
        Integer start = STARTS.get(entity.method_5628());
        if (start == null) return -1f;
        float t = (entity.field_6012 - start + partialTick) / Kicks.DURATION_TICKS;
        return t >= 0f && t < 1f ? t : -1f;
    }

    /**
     * With no world loaded everything is cleared; otherwise entries are dropped when the entity is
     * gone, more than 14 ticks have passed, or age has gone below the stored start.
     */
    public static void tick() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) {
            STARTS.clear();
            return;
        }
        STARTS.entrySet().removeIf(e -> {
            class_1297 entity = mc.field_1687.method_8469(e.getKey());
            return entity == null
                    || entity.field_6012 - e.getValue() > Kicks.DURATION_TICKS
                    || entity.field_6012 < e.getValue();
        });
    }

    /**
     * Also resets the cooldown tick, so the next tryKick is not blocked by it.
     */
    public static void clear() {
        STARTS.clear();
        localKickTick = -1073741824;
    }

    /**
     * Finds the first key at or after t and eases between it and the previous key; past the last
     * key, the last value is held. Example: KICK_X at t = PEAK/2 gives u 0.5, OUT_CUBIC 0.875, and
     * a value of 0.875 × -1.95 ≈ -1.71.
     */
    private static float sample(Key[] keys, float t) {
        for (int i = 1; i < keys.length; i++) {
            Key from = keys[i - 1];
            Key to = keys[i];
            if (t <= to.time) {
                float u = class_3532.method_15363((t - from.time) / (to.time - from.time), 0f, 1f);
                return class_3532.method_16439(to.ease.apply(u), from.value, to.value);
            }
        }
        return keys[keys.length - 1].value;
    }

    /**
     * Blend weight from the vanilla leg pose to the keyed pose: it rises over the first 10% and
     * falls over the last 20%. Example: t 0.05 gives 0.5, t 0.5 gives 1, and t 0.9 gives 0.5.
     */
    private static float legWeight(float t) {
        return smooth(t / 0.10f) * (1f - smooth((t - 0.80f) / 0.20f));
    }

    private static float smooth(float u) {
        u = class_3532.method_15363(u, 0f, 1f);
        return u * u * (3f - 2f * u);
    }

    /**
     * Applies yaw first, then pitch; the conjugate of this rotation is the unlean the legs use.
     */
    private static Quaternionf body(float t) {
        return new Quaternionf().rotationY(sample(BODY_Y, t)).rotateX(sample(BODY_X, t));
    }

    // Largest y reached by the corners of a 4x4 footprint under the given rotation.
    private static float drop(Quaternionf rotation) {
        // Corners sit at ±2 on x and z in the pivot plane. Starting from 0 means the result is
        // never negative, so callers only ever shift the pivot one way.
        float lowest = 0f;
        Vector3f corner = new Vector3f();
        for (int x = -2; x <= 2; x += 4)
            for (int z = -2; z <= 2; z += 4)
                lowest = Math.max(lowest, rotation.transform(corner.set(x, 0f, z)).y);
        return lowest;
    }

    /**
     * Lerps each angle from the part's current vanilla value toward the keyed value by weight,
     * then pre-multiplies by unlean so the leg cancels the body lean.
     */
    private static Quaternionf supportRotation(Quaternionf unlean, float t, float weight, class_630 vanilla) {
        return new Quaternionf(unlean).rotateZYX(
                class_3532.method_16439(weight, vanilla.field_3674, sample(SUPPORT_Z, t)),
                class_3532.method_16439(weight, vanilla.field_3675, sample(SUPPORT_Y, t)),
                class_3532.method_16439(weight, vanilla.field_3654, sample(SUPPORT_X, t)));
    }

    // Converts the quaternion back into the part's Euler angles.
    private static void setRotation(class_630 part, Quaternionf q) {
        // The rotated basis vectors are the columns of the rotation matrix; these formulas read
        // back Z-Y-X Euler angles, matching rotateZYX, so the part reproduces q.
        Vector3f c0 = q.transform(new Vector3f(1f, 0f, 0f));
        Vector3f c1 = q.transform(new Vector3f(0f, 1f, 0f));
        Vector3f c2 = q.transform(new Vector3f(0f, 0f, 1f));
        part.field_3654 = (float) Math.atan2(c1.z, c2.z);
        // Clamped because rounding can push -c0.z slightly past ±1, where asin returns NaN.
        part.field_3675 = (float) Math.asin(class_3532.method_15363(-c0.z, -1f, 1f));
        part.field_3674 = (float) Math.atan2(c0.y, c0.x);
    }

    /**
     * Must be paired with afterRenderPlayer; it does nothing unless the player is mid-kick.
     */
    public static void beforeRenderPlayer(class_1657 player, float partialTick, class_4587 pose) {
        float t = progress(player, partialTick);
        if (t < 0f) return;
        posing = player;
        posingProgress = t;

        Quaternionf body = body(t);
        Quaternionf upright = new Quaternionf().rotationZYX(
                sample(SUPPORT_Z, t), sample(SUPPORT_Y, t), sample(SUPPORT_X, t));
        // Measures how far the support foot moves once the body lean is undone, the same sink
        // applyBodyPose subtracts, so the whole body is shifted to match.
        float sink = drop(new Quaternionf(body).conjugate().mul(upright));

        // Interpolated body yaw keeps the lean aligned with the rendered body between ticks.
        float yaw = class_3532.method_17821(partialTick, player.field_6220, player.field_6283);
        Quaternionf toWorld = class_7833.field_40716.rotationDegrees(180f - yaw).mul(FLIP);

        // Converts the hip from model pixels (÷16) into render space, then into world orientation.
        Vector3f hip = new Vector3f(SUPPORT_HIP).div(16f).sub(0f, MODEL_OFFSET, 0f).mul(MODEL_SCALE);
        toWorld.transform(hip);
        Vector3f down = toWorld.transform(new Vector3f(0f, sink / 16f * MODEL_SCALE, 0f));

        // Translating to hip plus sink, rotating, then translating back makes the lean pivot about
        // the support hip; the toWorld sandwich expresses the model-space lean in world axes.
        pose.method_22903();
        pose.method_46416(hip.x + down.x, hip.y + down.y, hip.z + down.z);
        pose.method_22907(new Quaternionf(toWorld).mul(body).mul(new Quaternionf(toWorld).conjugate()));
        pose.method_46416(-hip.x, -hip.y, -hip.z);
        // Set only after the push, so afterRenderPlayer pops exactly once.
        pushed = true;
    }

    public static void afterRenderPlayer(class_1657 player, class_4587 pose) {
        // Pops only for the same player that was posed, which keeps the stack balanced when other
        // players are rendered.
        if (posing != player) return;
        if (pushed) pose.method_22909();
        posing = null;
        pushed = false;
    }

    /**
     * Acts only for the entity stored by beforeRenderPlayer, so it must run between that call and
     * afterRenderPlayer; it reuses the progress captured there.
     */
    public static void applyBodyPose(class_591<?> model, class_1309 entity) {
        if (entity != posing) return;
        float t = posingProgress;
        float weight = legWeight(t);
        Quaternionf unlean = body(t).conjugate();

        // Kicking leg: blended angles under unlean are written back as Euler angles, and its pivot
        // y is lowered by its own corner drop.
        class_630 kick = model.field_3392;
        Quaternionf kickRotation = new Quaternionf(unlean).rotateZYX(
                class_3532.method_16439(weight, kick.field_3674, sample(KICK_Z, t)),
                class_3532.method_16439(weight, kick.field_3675, sample(KICK_Y, t)),
                class_3532.method_16439(weight, kick.field_3654, sample(KICK_X, t)));
        setRotation(kick, kickRotation);
        kick.field_3656 -= drop(kickRotation);

        class_630 support = model.field_3397;
        Quaternionf upright = new Quaternionf()
                .rotationZYX(sample(SUPPORT_Z, t), sample(SUPPORT_Y, t), sample(SUPPORT_X, t));
        // Unlike the kicking leg, the support sink is measured on the fully keyed pose rather than
        // the weight-blended one, so it matches beforeRenderPlayer.
        float sink = drop(new Quaternionf(unlean).mul(upright));
        setRotation(support, supportRotation(unlean, t, weight, support));
        support.field_3656 -= sink;

        // The pants layers copy the final leg transforms, so this must stay after both legs are
        // set.
        model.field_3479.method_17138(model.field_3392);
        model.field_3482.method_17138(model.field_3397);
    }

    public static void renderFirstPersonLeg(class_4587 pose, class_4597 buffers,
                                            class_746 player, int light, float partialTick) {
        // Draws a lone translucent leg over the first-person view; invisible players draw nothing.
        float t = progress(player, partialTick);
        if (t < 0f || player.method_5767()) return;
        // Converts ticks to seconds (0.05 each) over 0.52 s, so this animation ends at about 10.4
        // ticks, before the 14-tick body animation. Example: t 0.5 is 7 ticks, or 0.35 s, giving p
        // ≈ 0.673.
        float p = t * Kicks.DURATION_TICKS * 0.05f / FP_SECONDS;
        if (p >= 1f) return;

        class_591<class_742> model = legModel();

        pose.method_22903();
        float pitch = player.method_5695(partialTick);
        // Only pitch beyond -10 degrees tilts the leg; below that the leg stays fixed to the view.
        if (pitch < -10f) pose.method_22907(class_7833.field_40714.rotationDegrees(pitch + 10f));

        pose.method_46416(sample(FP_X, p), sample(FP_Y, p), sample(FP_Z, p));
        pose.method_22907(class_7833.field_40714.rotationDegrees(sample(FP_PITCH, p)));
        pose.method_22907(class_7833.field_40716.rotationDegrees(sample(FP_YAW, p)));
        pose.method_22907(class_7833.field_40718.rotationDegrees(sample(FP_ROLL, p)));
        float scale = sample(FP_SCALE, p);
        pose.method_22905(scale, scale, scale);
        pose.method_46416(0f, -0.1f, 0f);
        pose.method_22907(class_7833.field_40716.rotationDegrees(180f));

        // Alpha follows sin(πp) with a floor of 0.35: 0.35 at the start and end, and 1 at p = 0.5.
        float alpha = Math.max(0.35f, class_3532.method_15374(p * (float) Math.PI));
        class_4588 buffer = buffers.getBuffer(class_1921.method_23580(player.method_52814().comp_1626()));
        int color = class_5253.class_5254.method_59554(alpha, 1f, 1f, 1f);
        model.field_3392.method_22699(pose, buffer, light, class_4608.field_21444, color);
        // The pants overlay is drawn only when the player has that skin part shown.
        if (player.method_7348(class_1664.field_7565))
            model.field_3479.method_22699(pose, buffer, light, class_4608.field_21444, color);

        pose.method_22909();
    }

    /**
     * Built once from the player model layer; pivot and angles are zeroed so the pose stack alone
     * places the leg.
     */
    private static class_591<class_742> legModel() {
        if (legModel == null) {
            legModel = new class_591<>(
                    class_310.method_1551().method_31974().method_32072(class_5602.field_27577), false);
            for (class_630 part : new class_630[]{ legModel.field_3392, legModel.field_3479 }) {
                part.method_2851(0f, 0f, 0f);
                part.method_33425(0f, 0f, 0f);
            }
        }
        return legModel;
    }

    /**
     * Returns extra camera pitch in degrees: half the body lean, converted from radians. It is
     * zero unless in first person, with the option on and mid-kick. Example: at PEAK, BODY_X is
     * -0.10 rad, giving about -2.86 degrees.
     */
    public static float cameraPitch(float partialTick) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || !mc.field_1690.method_31044().method_31034()
                || !IntrusionClientConfig.KICK_CAMERA_MOTION.get()) return 0f;
        float t = progress(mc.field_1724, partialTick);
        if (t < 0f) return 0f;
        return sample(BODY_X, t) * 57.295776f * 0.5f;
    }
}
