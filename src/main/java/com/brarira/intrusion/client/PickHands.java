/*
 * Drives a small state machine of hand clips (NONE, IN, IDLE or TURN, SNAP and OUT) from tick,
 * which reads whether a LockpickScreen is open and whether it reports turning. set starts each
 * clip on PickHandsRig and records how many ticks it lasts, and onSnap jumps into SNAP from
 * outside the tick. When the hands stop being usable, clear stops the rig at once, whereas closing
 * the screen plays OUT first. All state is static and shared by these methods.
 */
package com.brarira.intrusion.client;

import com.brarira.intrusion.Intrusion;
import com.brarira.intrusion.IntrusionClientConfig;
import com.brarira.intrusion.network.PickPosePacket;
import com.brarira.intrusion.registry.ModItems;

import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;

/// First-person lockpicking hands drawn through the PackEngine rig while the
/// lockpick screen is open. Phases follow the screen and the turn state.
public final class PickHands {

    private PickHands() {
    }

    // Wrench sprites drawn at the rig's wrench bone, standard and modern.
    static final class_2960 WRENCH = Intrusion.id("item/tension_wrench");
    static final class_2960 WRENCH_MODERN = Intrusion.id("item/tension_wrench_modern");

    /**
     * Looks for the class file as a resource instead of loading it, so this check touches no
     * PackEngine types when the library is missing.
     */
    private static final boolean PACK_ENGINE = PickHands.class.getClassLoader()
            .getResource("com/brarira/packengine/client/PackEngineRig.class") != null;

    /// Hand animation phases: the clip to play, and the ticks to wait when the
    /// clip declares no length (0 for phases that wait on the screen instead).
    private enum Phase {
        NONE(null, 0),
        IN("pick_in", 9),
        IDLE("pick_idle", 0),
        TURN("pick_turn", 0),
        SNAP("pick_snap", 8),
        OUT("pick_out", 7);

        final String clip;
        final int fallbackTicks;

        Phase(String clip, int fallbackTicks) {
            this.clip = clip;
            this.fallbackTicks = fallbackTicks;
        }

        /**
         * Only IN, SNAP and OUT end on time. IDLE and TURN run until the turn state changes, even
         * if their clip declares a length.
         */
        boolean timed() {
            return fallbackTicks > 0;
        }
    }

    private static Phase phase = Phase.NONE;
    private static int phaseTicks;
    private static int phaseLength;
    private static class_1799 pick = class_1799.field_8037;
    private static boolean modern;

    public static void tick() {
        if (!PACK_ENGINE) return;
        class_310 mc = class_310.method_1551();
        if (!usable(mc)) {
            clear();
            return;
        }
        boolean picking = mc.field_1755 instanceof LockpickScreen;
        boolean turning = picking && ((LockpickScreen) mc.field_1755).isTurning();
        // Counted before the check, so a phase of length 9 reports timeUp on the ninth tick after
        // set reset phaseTicks to 0.
        phaseTicks++;
        boolean timeUp = phase.timed() && phaseTicks >= phaseLength;

        if (!picking) {
            // No screen open: play the stow, then clear once it finishes.
            if (phase == Phase.OUT && timeUp) {
                clear();
            } else if (phase != Phase.NONE && phase != Phase.OUT) {
                set(Phase.OUT);
            }
            return;
        }

        // Screen open: advance the timed clips and keep the idle and turn
        // loops in step with the screen's turn state.
        switch (phase) {
            // NONE and OUT both restart with IN, so reopening the screen mid-stow brings the hands
            // straight back up.
            case NONE:
            case OUT:
                set(Phase.IN);
                break;
            case IN:
            case SNAP:
                // Once their time is up, IN and SNAP hand over to whichever loop matches the
                // current turn state.
                if (timeUp) set(turning ? Phase.TURN : Phase.IDLE);
                break;
            case IDLE:
                if (turning) set(Phase.TURN);
                break;
            case TURN:
                if (!turning) set(Phase.IDLE);
                break;
        }
    }

    /// Play the snap clip; ignored while the hands are down or stowing.
    public static void onSnap() {
        if (!PACK_ENGINE) return;
        if (phase == Phase.NONE || phase == Phase.OUT) return;
        set(Phase.SNAP);
    }

    private static void set(Phase next) {
        phase = next;
        phaseTicks = 0;
        // Length comes from the clip when it declares one above zero, otherwise from the phase
        // fallback. NONE has no clip and gets 0.
        int length = next.clip == null ? -1 : PickHandsRig.duration(next.clip);
        phaseLength = length > 0 ? length : next.fallbackTicks;
        // IN starts with a transition of 0, and every other clip with 2.
        if (next.clip != null && !PickHandsRig.play(next.clip, next == Phase.IN ? 0 : 2)) {
            // The clip failed to play: drop the hands.
            clear();
        }
    }

    /// Hands need PackEngine, the config option, a right-handed non-spectator
    /// player in first person, and the rig item.
    private static boolean usable(class_310 mc) {
        class_746 player = mc.field_1724;
        return PACK_ENGINE
                && player != null
                && IntrusionClientConfig.FIRST_PERSON_HANDS.get()
                && player.method_6068() == class_1306.field_6183
                && !player.method_7325()
                && mc.field_1690.method_31044().method_31034()
                && PickHandsRig.present();
    }

    /// Whether the hands are up this frame.
    public static boolean active() {
        return phase != Phase.NONE && usable(class_310.method_1551());
    }

    /// Draw the rig and the held pick.
    public static void render(
            float equip, class_4587 pose, class_4597 buffers, int light) {
        // The held pick stack is built once, on the first draw, and reused afterwards.
        if (pick.method_7960()) pick = new class_1799(ModItems.LOCKPICK.get());
        pose.method_22903();
        // Sink with the equip progress.
        pose.method_46416(0.0F, -0.6F * equip, 0.0F);
        // Modern locks get the modern wrench, kept from the open screen while the hands stow.
        if (class_310.method_1551().field_1755 instanceof LockpickScreen screen) modern = screen.modern();
        PickHandsRig.render(pose, buffers, light, pick, modern);
        pose.method_22909();
    }

    /// Sets or stops the third-person picking pose on an entity.
    public static void pose(int entityId, PickPosePacket.Kind kind) {
        if (!PACK_ENGINE) return;
        PickHandsRig.pose(entityId, switch (kind) {
            case NONE -> null;
            case DOOR -> "pick_door";
            case CHEST -> "pick_chest";
        });
    }

    public static void clear() {
        // The rig is stopped only when a phase was running, so repeated clears while idle make no
        // PackEngine calls.
        if (phase != Phase.NONE && PACK_ENGINE) PickHandsRig.stop();
        phase = Phase.NONE;
    }
}
