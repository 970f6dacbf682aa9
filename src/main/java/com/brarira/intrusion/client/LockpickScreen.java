/*
 * Runs a lockpicking minigame whose outcomes come from the server. The constructor copies the
 * session, position, material, pick counts and art from an OpenLockpickPacket. Input handlers only
 * record button and key state and sweep the pick angle. Each draw call first runs update(), which
 * advances the timers, starts or stops a turn (sending one PickTensionPacket per transition),
 * steps the local PickMath.State and drives the strain effects and particles. The server acts
 * through onFeedback, which caps how far the current attempt may turn, and onEvent, which breaks
 * the pick, unlocks, or ends the session.
 */
package com.brarira.intrusion.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.brarira.intrusion.Intrusion;
import com.brarira.intrusion.IntrusionClientConfig;
import com.brarira.intrusion.lock.LockMaterial;
import com.brarira.intrusion.network.OpenLockpickPacket;
import com.brarira.intrusion.network.PickClosePacket;
import com.brarira.intrusion.network.PickTensionPacket;
import com.brarira.intrusion.pick.PickEvent;
import com.brarira.intrusion.pick.PickMath;
import com.brarira.intrusion.registry.ModItems;
import com.brarira.intrusion.registry.ModSounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_156;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5819;
import net.minecraft.class_7833;
import org.lwjgl.glfw.GLFW;

/**
 * The lockpicking minigame. The mouse or the arrow keys sweep the pick; holding the mouse button
 * or a turn key turns the plug, and the server answers how far it may go.
 *
 * <p>The lock draws at an integer pixel scale.
 */
public class LockpickScreen extends class_437 {

    /**
     * Stretched over the whole screen and sampled as a 256x256 image.
     */
    private static final class_2960 VIGNETTE =
            Intrusion.id("textures/gui/lockpick/vignette.png");

    /**
     * Pick art is 16x52 px. Row 50 is the pivot placed on the layout's seat, and row 30 is the
     * joint splitting the lower shaft (rows 30..52) from the tip (rows 0..30), which bends on its
     * own.
     */
    private static final int PICK_WIDTH = 16;
    private static final int PICK_HEIGHT = 52;
    private static final int PICK_PIVOT_Y = 50;
    private static final int PICK_JOINT_Y = 30;

    /**
     * Wrench art is 16x48 px with its pivot 2 px below the top edge, drawn at a fixed -35 degrees
     * relative to the plug.
     */
    private static final int WRENCH_WIDTH = 16;
    private static final int WRENCH_HEIGHT = 48;
    private static final int WRENCH_PIVOT_Y = 2;
    private static final float WRENCH_ANGLE = -35f;

    /**
     * pixelScale divides the smaller of the free width and height by ART_HEIGHT. ART_CENTER_OFFSET moves the lock down by 5
     * art pixels, times the scale.
     */
    private static final int ART_HEIGHT = 100;
    private static final float ART_CENTER_OFFSET = 5f;

    /**
     * All in seconds. UNLOCK_BANNER_DELAY also sets how fast the plug spins home on unlock:
     * sim.turn goes from 0 to 1 in 0.15 s.
     */
    private static final float OPEN_SECONDS = 0.18f;
    private static final float INSERT_SECONDS = 0.25f;
    private static final float REPLACE_DELAY = 0.45f;
    private static final float CLOSE_DELAY = 1.1f;
    private static final float NOTICE_SECONDS = 1.8f;
    private static final float UNLOCK_BANNER_DELAY = 0.15f;
    /** Degrees of pick travel per pixel of mouse travel, before sensitivity scales it. */
    private static final float DEGREES_PER_PIXEL = 0.2f;
    /** Arrow-key pick speed, in degrees per second. */
    private static final float ARROW_DEGREES_PER_SECOND = 45f;
    /** One tick per this many degrees, whichever way the pick goes. */
    private static final float TICK_EVERY_DEGREES = 6f;

    /**
     * Echoed in every packet sent, so the server can tell which session a packet belongs to.
     */
    private final int session;
    private final class_2338 lockPos;
    private final LockMaterial material;
    private final LockpickStyle style;
    private final LockpickStyle.Layout layout;
    private final class_2960 housingArt;
    private final class_2960 plugArt;
    private final class_2960 pickArt;
    private final class_2960 wrenchArt;
    /**
     * Passed to sim.step on every update; picks is overwritten by each onEvent.
     */
    private final float breakSeconds;
    private final boolean infinitePicks;
    private int picks;

    /**
     * Client-side simulation: turn runs 0..1 and maps to 0..90 plug degrees; health and jammed
     * drive the strain feedback.
     */
    private final PickMath.State sim = new PickMath.State();
    private final class_5819 random = class_5819.method_43047();

    /**
     * Clamped to -90..90 by movePick and reset to 0 when a fresh pick is seated.
     */
    private float pick;             // degrees, follows the mouse
    /**
     * Raised by startTurning; onFeedback drops any answer carrying another number.
     */
    private int attempt;
    private boolean turning;        // a turn is in progress (one packet per transition)
    private boolean awaiting;       // no feedback yet from the server
    /**
     * The turn cap; reset to 0.08 at each new attempt and only raised by a matching onFeedback.
     */
    private float maxTurn = PickMath.SLACK;
    private boolean mouseHeld;
    private boolean keyHeld;
    /**
     * Set when a pick snaps while a turn input is still held; no new turn starts until every turn
     * input is released.
     */
    private boolean needsRelease;

    /**
     * Nanosecond stamp of the previous update; seeded on the first screen init so the first dt is
     * not the time since construction.
     */
    private long lastNanos;
    private float time;
    private float openAge;
    private float insertAge;
    /**
     * The -1 values mean inactive. breakAge counts up from a snap and hides the pick; closeTimer
     * counts down to closing the screen.
     */
    private float breakAge = -1f;
    private float unlockAge = -1f;
    private float closeTimer = -1f;
    /**
     * serverClosed and closeSent together ensure at most one PickClosePacket is sent, and none
     * after the server ended the session.
     */
    private boolean serverClosed;
    private boolean closeSent;
    /**
     * Guards the clock seeding and insert sound so later inits of the screen do not repeat them.
     */
    private boolean opened;

    /**
     * NaN means no reference position yet; the next motion event only records one.
     */
    private double lastMouseX = Double.NaN;
    /**
     * Degrees travelled since the last tick sound.
     */
    private float tickTravel;
    /**
     * Countdown to the next strain sound while strained.
     */
    private float strainTimer;

    /** How far the tip has dragged over, in degrees. */
    private float bend;
    /**
     * Jitter is in degrees. Shake is in art pixels and is multiplied by the pixel scale when
     * applied.
     */
    private float pickJitter;
    private float plugJitter;
    private float shakeX;
    private float shakeY;

    /**
     * Shown until noticeAge reaches NOTICE_SECONDS; showNotice restarts the age.
     */
    private class_2561 notice;
    private int noticeColor;
    private float noticeAge;

    /**
     * Positions are in lock art pixels, relative to the lock centre.
     */
    private final List<Spark> sparks = new ArrayList<>();
    private Shard shard;

    /**
     * The style is read from the config once here, so a change takes effect on the next screen.
     */
    public LockpickScreen(OpenLockpickPacket packet) {
        super(packet.material().displayName());
        this.session = packet.session();
        this.lockPos = packet.pos();
        this.material = packet.material();
        this.style = IntrusionClientConfig.STYLE.get();
        this.layout = style.layout(material);
        this.housingArt = style.housing(material);
        this.plugArt = style.plug(material);
        this.pickArt = style.pick(material);
        this.wrenchArt = style.wrench(material);
        this.breakSeconds = packet.breakSeconds();
        this.picks = packet.picks();
        this.infinitePicks = packet.infinitePicks();
    }

    public int session() {
        return session;
    }

    public class_2338 lockPos() {
        return lockPos;
    }

    public boolean modern() {
        return material.modern();
    }

    public boolean isTurning() {
        return turning;
    }

    @Override
    protected void method_25426() {
        // Hide and capture the cursor; only its motion moves the pick.
        class_3675.method_15984(field_22787.method_22683().method_4490(),
                GLFW.GLFW_CURSOR_DISABLED, field_22787.field_1729.method_1603(), field_22787.field_1729.method_1604());
        // Forget the last position so the first motion after capture cannot be read as a large
        // sweep.
        lastMouseX = Double.NaN;
        if (!opened) {
            opened = true;
            lastNanos = class_156.method_648();
            play(ModSounds.PICK_INSERT.get(), 0.35f, 1.0f);
        }
    }

    @Override
    public void method_25432() {
        // Releases the cursor and puts it at the window centre.
        class_3675.method_15984(field_22787.method_22683().method_4490(),
                GLFW.GLFW_CURSOR_NORMAL,
                field_22787.method_22683().method_4480() / 2.0, field_22787.method_22683().method_4507() / 2.0);
        // Unless the server already ended the session, tell it we left.
        if (!serverClosed && !closeSent) {
            // Marked before sending so a repeated call cannot send a second close.
            closeSent = true;
            ClientPacketHandlers.sendToServer(new PickClosePacket(session));
        }
    }

    /** The game does not pause while picking. */
    @Override
    public boolean method_25421() {
        return false;
    }

    /** The server's answer to the current turn attempt: how far the plug may turn. */
    public void onFeedback(int attempt, float maxTurn) {
        // Stale answers are dropped. If attempt 3 is released and attempt 4 starts, a late answer
        // for 3 must not set attempt 4's cap.
        if (turning && attempt == this.attempt) {
            this.maxTurn = maxTurn;
            this.awaiting = false;
        }
    }

    /** An outcome reported by the server, with the current pick count. */
    public void onEvent(PickEvent event, int picks) {
        // Updated first, so snapPick's pick-count check below sees the new value.
        this.picks = picks;
        switch (event) {
            case BROKEN -> snapPick();
            // Turning stops here without a tension packet; the plug then spins home in update and
            // the screen counts down to close.
            case UNLOCKED -> {
                serverClosed = true;
                turning = false;
                unlockAge = 0f;
                closeTimer = CLOSE_DELAY;
                play(ModSounds.LOCK_UNLOCK.get(), 1.0f, 1.0f);
            }
            case OUT_OF_PICKS -> {
                serverClosed = true;
                closeTimer = CLOSE_DELAY;
                showNotice(class_2561.method_43471(event.messageKey()), 0xFF6B5B);
            }
            // Unlike the cases above, these end the screen immediately, with no close delay.
            default -> {
                // Any other event ends the session; all but leaving are reported on the action bar.
                serverClosed = true;
                if (event != PickEvent.LEFT) {
                    field_22787.field_1705.method_1758(class_2561.method_43471(event.messageKey()), false);
                }
                method_25419();
            }
        }
    }

    private void snapPick() {
        // The rigid body at the moment it went: plug, then pick, with the tip re-seated.
        float plugAngle = sim.turn * PickMath.LOCK_TURN_DEGREES + plugJitter;
        float pickAngle = pick + pickJitter;
        // The joint lies 20 px above the seat (PICK_PIVOT_Y - PICK_JOINT_Y). It is rotated about
        // the seat by the pick angle, then about the origin by the plug angle.
        float[] joint = rotate(0, layout.pickSeatY() - (PICK_PIVOT_Y - PICK_JOINT_Y), 0, layout.pickSeatY(), pickAngle);
        joint = rotate(joint[0], joint[1], 0, 0, plugAngle);

        // Same orientation drawPick gives the tip: pick, plug and the negative bend.
        float angle = pickAngle + plugAngle - bend;
        float rad = angle * 0.017453292F;
        float sin = class_3532.method_15374(rad);
        float cos = class_3532.method_15362(rad);

        // The shard flies 55 px/s along the tip direction (sin, -cos), plus up to +/-25 px/s
        // sideways and 50..80 px/s upward, spinning 300..700 deg/s either way.
        shard = new Shard(joint[0], joint[1], angle,
                sin * 55f + (random.method_43057() - 0.5f) * 50f,
                -cos * 55f - 50f - random.method_43057() * 30f,
                (random.method_43056() ? 1f : -1f) * (300f + random.method_43057() * 400f));

        // Ten sparks fly from the joint in random directions at 35..125 px/s, nudged 30 px/s
        // upward, each living 0.2..0.45 s.
        for (int i = 0; i < 10; i++) {
            float a = random.method_43057() * 6.2831855F;
            float speed = 35f + random.method_43057() * 90f;
            sparks.add(new Spark(joint[0], joint[1],
                    class_3532.method_15362(a) * speed, class_3532.method_15374(a) * speed - 30f,
                    0.2f + random.method_43057() * 0.25f));
        }

        // Resetting turning and awaiting here means update will not send a stop packet for the
        // broken attempt.
        sim.newPick();
        turning = false;
        awaiting = false;
        needsRelease = mouseHeld || keyHeld;
        PickHands.onSnap();
        // Starts the replace timer. The pick stays hidden until update seats a new one after
        // REPLACE_DELAY.
        breakAge = 0f;
        bend = 0f;
        play(ModSounds.PICK_BREAK.get(), 0.7f, 0.95f + random.method_43057() * 0.1f);
        // With no picks left, the out-of-picks event shows its own notice.
        if (picks > 0 || infinitePicks) {
            showNotice(class_2561.method_43471(PickEvent.BROKEN.messageKey()), 0xFF6B5B);
        }
    }

    // The pick follows horizontal motion between events; the first event only records the position.
    @Override
    public void method_16014(double mouseX, double mouseY) {
        if (Double.isNaN(lastMouseX)) {
            lastMouseX = mouseX;
            return;
        }
        double dx = mouseX - lastMouseX;
        lastMouseX = mouseX;
        // A jump wider than the screen is the cursor being moved, not the hand.
        if (Math.abs(dx) > field_22789) {
            return;
        }
        // dx is multiplied by the window's GUI scale factor. For example, 10 px at factor 2 and
        // sensitivity 1 gives 10 * 2 * 0.2 = 4 degrees.
        double scaled = dx * field_22787.method_22683().method_4495();
        movePick((float) (scaled * DEGREES_PER_PIXEL * sensitivity()));
    }

    /** The game's sensitivity curve, scaled by the mod's own pick sensitivity. */
    private float sensitivity() {
        // Maps the option value onto a cubic curve. A value of 0.5 gives 0.5 * 0.6 + 0.2 = 0.5,
        // and 0.5^3 * 8 = 1.0, times the mod's setting.
        double option = field_22787.field_1690.method_42495().method_41753() * 0.6D + 0.2D;
        return (float) (option * option * option * 8.0D * IntrusionClientConfig.PICK_SENSITIVITY.get());
    }

    /**
     * Ignored while turning, inserting, broken, unlocking or closing, so the pick cannot move
     * during a turn.
     */
    private void movePick(float delta) {
        if (delta == 0 || !canMovePick()) {
            return;
        }
        float old = pick;
        pick = class_3532.method_15363(pick + delta, -PickMath.PICK_LIMIT, PickMath.PICK_LIMIT);
        // Counts the distance actually moved after clamping, so pushing against the +/-90 stop
        // makes no ticks.
        tickTravel += Math.abs(pick - old);
        if (tickTravel >= TICK_EVERY_DEGREES) {
            // Reset rather than reduced, so any excess travel past 6 degrees is dropped.
            tickTravel = 0;
            play(ModSounds.PICK_TICK.get(), 0.25f, 0.85f + random.method_43057() * 0.2f);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only a flag is set; update decides whether a turn may start, so every precondition is
        // checked in one place.
        if (button == 0) {
            mouseHeld = true;
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0) {
            mouseHeld = false;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // A key matching the inventory key binding closes the screen before any other handling.
        if (field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        if (isTurnKey(keyCode, scanCode)) {
            keyHeld = true;
            return true;
        }
        // Arrow presses are consumed here, but the sweep comes from update polling the key state,
        // which gives a steady rate per second.
        if (keyCode == GLFW.GLFW_KEY_LEFT || keyCode == GLFW.GLFW_KEY_RIGHT) {
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_16803(int keyCode, int scanCode, int modifiers) {
        if (isTurnKey(keyCode, scanCode)) {
            keyHeld = false;
            return true;
        }
        return super.method_16803(keyCode, scanCode, modifiers);
    }

    private boolean isTurnKey(int keyCode, int scanCode) {
        // Either binding counts; one held turn key is enough.
        return field_22787.field_1690.field_1849.method_1417(keyCode, scanCode)
                || field_22787.field_1690.field_1903.method_1417(keyCode, scanCode);
    }

    private boolean pickBusy() {
        // True while the new pick is still sliding in, or while a broken pick is waiting to be
        // replaced.
        return insertAge < INSERT_SECONDS || breakAge >= 0;
    }

    private boolean canTurn() {
        // Unlike canMovePick, turning also waits for the opening fade, and does not depend on the
        // current turn flag.
        return openAge >= OPEN_SECONDS && unlockAge < 0 && closeTimer < 0 && !pickBusy();
    }

    private boolean canMovePick() {
        return !turning && unlockAge < 0 && closeTimer < 0 && !pickBusy();
    }

    /**
     * The attempt number is raised before sending so the packet and later feedback share it.
     * awaiting holds the cap at 0.08 until the server answers.
     */
    private void startTurning() {
        turning = true;
        awaiting = true;
        maxTurn = PickMath.SLACK;
        attempt++;
        ClientPacketHandlers.sendToServer(new PickTensionPacket(session, attempt, true, pick));
        play(ModSounds.PICK_TURN.get(), 0.45f, 0.95f + random.method_43057() * 0.1f);
    }

    private void stopTurning() {
        turning = false;
        // Sends the same attempt number and the current pick angle as the start packet.
        ClientPacketHandlers.sendToServer(new PickTensionPacket(session, attempt, false, pick));
        // The release sound only plays when the plug turned past 0.2, which is 18 degrees.
        if (sim.turn > 0.2f) {
            play(ModSounds.PICK_RELEASE.get(), 0.35f, 0.9f + random.method_43057() * 0.2f);
        }
    }

    // ---- Per-frame ---------------------------------------------------------------------------

    private void update() {
        long now = class_156.method_648();
        // Capped at 0.1 s, so a 0.5 s stall advances timers and the simulation by only 0.1 s.
        float dt = Math.min((now - lastNanos) / 1_000_000_000f, 0.1f);
        lastNanos = now;

        time += dt;
        openAge += dt;
        insertAge += dt;
        noticeAge += dt;

        if (breakAge >= 0) {
            breakAge += dt;
            if (breakAge >= REPLACE_DELAY) {
                breakAge = -1f;
                // Seat a fresh pick unless the screen is already closing.
                if (closeTimer < 0) {
                    // A new pick starts centred and slides in over INSERT_SECONDS, blocking input
                    // until it is seated.
                    pick = 0;
                    insertAge = 0f;
                    play(ModSounds.PICK_INSERT.get(), 0.35f, 1.0f);
                }
            }
        }

        if (closeTimer >= 0) {
            closeTimer -= dt;
            if (closeTimer <= 0) {
                method_25419();
                // Nothing else runs once the screen has been closed.
                return;
            }
        }

        // The arrow keys sweep the pick too.
        long window = field_22787.method_22683().method_4490();
        // Both arrows held cancel out. At 60 frames per second one arrow moves 45 * 0.0167 = 0.75
        // degrees per frame.
        float sweep = (class_3675.method_15987(window, GLFW.GLFW_KEY_RIGHT) ? 1 : 0)
                - (class_3675.method_15987(window, GLFW.GLFW_KEY_LEFT) ? 1 : 0);
        if (sweep != 0) {
            movePick(sweep * ARROW_DEGREES_PER_SECOND * dt);
        }

        boolean wantsTurn = mouseHeld || keyHeld;
        if (!wantsTurn) {
            // needsRelease clears only once nothing is held, so a snap under a held button needs a
            // fresh press.
            needsRelease = false;
        }

        // Only transitions send packets: start when input appears and turning is allowed, stop
        // when input goes away.
        if (wantsTurn && !needsRelease && !turning && canTurn()) {
            startTurning();
        } else if (turning && !wantsTurn) {
            stopTurning();
        }

        if (unlockAge >= 0) {
            unlockAge += dt;
            // Spins the plug to fully turned and clears jammed so no strain effects play during
            // the unlock.
            sim.turn = Math.min(1f, sim.turn + dt / UNLOCK_BANNER_DELAY);
            sim.jammed = false;
        } else {
            // Until the server answers, the plug may only turn a little.
            sim.step(turning, awaiting ? PickMath.SLACK : maxTurn, breakSeconds,
                    !awaiting, dt);
            // Keeps local health above zero, so wear never exceeds 0.98. The pick only breaks
            // through the server's BROKEN event.
            sim.health = Math.max(sim.health, 0.02f);
        }

        updateFeedback(dt);
        updateParticles(dt);
    }

    private void updateFeedback(float dt) {
        // Wear grows as the pick's health drops; it drives the bend, jitter, shake and strain sounds.
        float wear = 1f - sim.health;
        // No strain is shown until the server has answered the attempt.
        boolean strained = sim.jammed && turning && !awaiting;

        // Bend aims at 3 degrees at full health and 19 at zero health, and eases back to 0 when
        // not strained.
        float bendTarget = strained ? 3f + 16f * wear : 0f;
        // Exponential approach at 14 per second. At dt 0.016 it closes about 22% of the gap, and
        // the factor is capped at 1 so long frames cannot overshoot.
        bend += (bendTarget - bend) * Math.min(1f, dt * 14f);

        if (strained) {
            // Amplitude grows from 0.6 to 4 degrees with squared wear. Past 0.75 wear there are
            // random 4-degree spikes, about six per second.
            float amplitude = 0.6f + 3.4f * wear * wear;
            if (wear > 0.75f && random.method_43057() < dt * 6f) {
                amplitude += 4f;
            }
            // Two sines of unrelated frequency give an irregular tremble that stays within the
            // amplitude.
            pickJitter = amplitude * (0.6f * class_3532.method_15374(time * 53f)
                    + 0.4f * class_3532.method_15374(time * 31f + 1.3f));
            plugJitter = amplitude * 0.3f * class_3532.method_15374(time * 47f + 0.7f);

            if (IntrusionClientConfig.SCREEN_SHAKE.get()) {
                // The offset is within +/-half of 0.25..1.15 art pixels, picked fresh each frame.
                float shake = 0.25f + 0.9f * wear;
                shakeX = (random.method_43057() - 0.5f) * shake;
                shakeY = (random.method_43057() - 0.5f) * shake;
            }

            strainTimer -= dt;
            if (strainTimer <= 0) {
                // Each strain sound schedules the next one 0.2..0.32 s later; louder and higher as
                // wear grows.
                strainTimer = 0.2f + random.method_43057() * 0.12f;
                play(ModSounds.PICK_STRAIN.get(), 0.30f + 0.45f * wear, 0.9f + 0.15f * wear + random.method_43057() * 0.1f);
            }
        } else {
            // Jitter decays at a rate of 20 per second. Shake stops at once, and strainTimer reset
            // to 0 makes the next strain sound play immediately.
            pickJitter *= Math.max(0f, 1f - dt * 20f);
            plugJitter *= Math.max(0f, 1f - dt * 20f);
            shakeX = 0f;
            shakeY = 0f;
            strainTimer = 0f;
        }
    }

    private void updateParticles(float dt) {
        Iterator<Spark> it = sparks.iterator();
        while (it.hasNext()) {
            Spark s = it.next();
            s.age += dt;
            if (s.age >= s.life) {
                it.remove();
                continue;
            }
            // Sparks fall at 220 px/s^2 and the shard at 320, both in art pixels. Each is removed
            // when its life or 0.8 s ends.
            s.vy += 220f * dt;
            s.x += s.vx * dt;
            s.y += s.vy * dt;
        }
        if (shard != null) {
            shard.age += dt;
            shard.vy += 320f * dt;
            shard.x += shard.vx * dt;
            shard.y += shard.vy * dt;
            shard.angle += shard.spin * dt;
            if (shard.age > 0.8f) {
                shard = null;
            }
        }
    }

    // ---- Rendering ---------------------------------------------------------------------------

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // State is advanced before drawing; the check below skips drawing if update called
        // for the screen to close.
        update();
        if (field_22787.field_1755 != this) {
            return; // update() closed us.
        }

        // Fades in over OPEN_SECONDS and out over the last 0.2 s of the close countdown.
        float alpha = class_3532.method_15363(openAge / OPEN_SECONDS, 0f, 1f);
        if (closeTimer >= 0 && closeTimer < 0.2f) {
            alpha *= closeTimer / 0.2f;
        }

        int scale = pixelScale();
        float cx = field_22789 / 2f;
        float cy = centerY(scale);

        // Darkens the world behind by up to 45% opacity before the vignette.
        graphics.method_25294(0, 0, field_22789, field_22790, argb(0.45f * alpha, 0x000000));
        blend();
        RenderSystem.setShaderColor(1, 1, 1, alpha);
        graphics.method_25293(VIGNETTE, 0, 0, field_22789, field_22790, 0, 0, 256, 256, 256, 256);

        class_4587 pose = graphics.method_51448();
        pose.method_22903();
        // The lock grows from 94% to 100% of the pixel scale as it fades in.
        float zoom = scale * (0.94f + 0.06f * easeOut(alpha));
        pose.method_46416(cx + shakeX * scale, cy + shakeY * scale, 0);
        pose.method_22905(zoom, zoom, 1f);

        float artAlpha = alpha;
        if (unlockAge >= 0) {
            // After the banner delay, the lock art dims by up to 55% over 0.2 s so the popup
            // stands out.
            artAlpha *= 1f - 0.55f * class_3532.method_15363((unlockAge - UNLOCK_BANNER_DELAY) / 0.2f, 0f, 1f);
        }
        drawLock(graphics, artAlpha);
        pose.method_22909();
        // Reset so the HUD below is not tinted by the lock's alpha.
        RenderSystem.setShaderColor(1, 1, 1, 1);

        drawHud(graphics, scale, cy, alpha);
        RenderSystem.disableBlend();
    }

    private static void blend() {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
    }

    private int pixelScale() {
        // Leaves 20 px sideways and 70 px vertically for the HUD. For example, 480x270 gives
        // min(460, 200) / 100 = 2, clamped to 1..4.
        int fit = Math.min(field_22789 - 20, field_22790 - 70);
        return class_3532.method_15340(fit / ART_HEIGHT, 1, 4);
    }

    private float centerY(int scale) {
        // For example, height 270 at scale 2 gives 135 + 10 - 8 = 137.
        return field_22790 / 2f + ART_CENTER_OFFSET * scale - 8;
    }

    private void drawLock(class_332 graphics, float alpha) {
        class_4587 pose = graphics.method_51448();
        int size = layout.housingSize();
        int halfHousing = size / 2;
        int plugSize = layout.plugSize();
        int halfPlug = plugSize / 2;

        blend();
        RenderSystem.setShaderColor(0, 0, 0, 0.4f * alpha);
        // A black shadow copy at 40% of alpha, offset 2 right and 3 down, under the housing.
        graphics.method_25290(housingArt, -halfHousing + 2, -halfHousing + 3, 0, 0, size, size,
                size, size);
        RenderSystem.setShaderColor(1, 1, 1, alpha);
        graphics.method_25290(housingArt, -halfHousing, -halfHousing, 0, 0, size, size,
                size, size);

        pose.method_22903();
        // Everything until the matching pop turns with the plug, so the wrench and pick follow
        // sim.turn and plugJitter.
        pose.method_22907(class_7833.field_40718.rotationDegrees(sim.turn * PickMath.LOCK_TURN_DEGREES + plugJitter));
        graphics.method_25290(plugArt, -halfPlug, -halfPlug, 0, 0, plugSize, plugSize, plugSize, plugSize);

        // The wrench sits at its seat on the plug and turns with it.
        pose.method_22903();
        pose.method_46416(0, layout.wrenchSeatY(), 0);
        pose.method_22907(class_7833.field_40718.rotationDegrees(WRENCH_ANGLE));
        graphics.method_25290(wrenchArt, -WRENCH_WIDTH / 2, -WRENCH_PIVOT_Y, 0, 0,
                WRENCH_WIDTH, WRENCH_HEIGHT, WRENCH_WIDTH, WRENCH_HEIGHT);
        pose.method_22909();

        // The pick stays hidden from the snap until a new one is seated.
        if (breakAge < 0) {
            drawPick(graphics);
        }
        pose.method_22909();

        // The shard is drawn outside the plug's pose because snapPick already folded the plug
        // angle into its position. Only the tip rows are drawn, fading out over 0.8 s.
        if (shard != null) {
            RenderSystem.setShaderColor(1, 1, 1, alpha * (1f - shard.age / 0.8f));
            pose.method_22903();
            pose.method_46416(shard.x, shard.y, 0);
            pose.method_22907(class_7833.field_40718.rotationDegrees(shard.angle));
            graphics.method_25290(pickArt, -PICK_WIDTH / 2, -PICK_JOINT_Y, 0, 0,
                    PICK_WIDTH, PICK_JOINT_Y, PICK_WIDTH, PICK_HEIGHT);
            pose.method_22909();
            RenderSystem.setShaderColor(1, 1, 1, alpha);
        }

        for (Spark s : sparks) {
            float t = 1f - s.age / s.life;
            pose.method_22903();
            pose.method_46416(s.x, s.y, 0);
            // Each spark is one art pixel, pale while more than half its life remains, then
            // orange.
            graphics.method_25294(0, 0, 1, 1, argb(alpha * t, t > 0.5f ? 0xFFF7C8 : 0xFFB347));
            pose.method_22909();
        }
    }

    private void drawPick(class_332 graphics) {
        class_4587 pose = graphics.method_51448();
        // The pick slides into place as it is inserted.
        float drop = (1f - easeOut(class_3532.method_15363(insertAge / INSERT_SECONDS, 0f, 1f))) * 14f;

        // Rotate about the pick's seat.
        pose.method_22903();
        pose.method_46416(0, layout.pickSeatY(), 0);

        pose.method_22907(class_7833.field_40718.rotationDegrees(pick + pickJitter));
        // Applied after the rotation, so the slide runs along the pick's length rather than
        // straight up the screen.
        pose.method_46416(0, -drop, 0);
        // The lower part, from the seat up to the joint.
        graphics.method_25290(pickArt, -PICK_WIDTH / 2, PICK_JOINT_Y - PICK_PIVOT_Y, 0,
                PICK_JOINT_Y, PICK_WIDTH, PICK_HEIGHT - PICK_JOINT_Y, PICK_WIDTH, PICK_HEIGHT);

        // The tip above the joint, bent under strain.
        pose.method_46416(0, PICK_JOINT_Y - PICK_PIVOT_Y, 0);
        // The tip pivots at the joint; bend turns it opposite to positive pick angles.
        pose.method_22907(class_7833.field_40718.rotationDegrees(-bend));
        graphics.method_25290(pickArt, -PICK_WIDTH / 2, -PICK_JOINT_Y, 0, 0,
                PICK_WIDTH, PICK_JOINT_Y, PICK_WIDTH, PICK_HEIGHT);
        pose.method_22909();
    }

    // ---- HUD ---------------------------------------------------------------------------------

    private void drawHud(class_332 graphics, int scale, float cy, float alpha) {
        // Lines up the title above the pick's pivot row, but never closer than 4 px to the top.
        float pivotScreenY = cy + (layout.pickSeatY() - PICK_PIVOT_Y) * scale;
        int top = Math.max(4, (int) pivotScreenY - 26);

        graphics.method_27534(field_22793, field_22785, field_22789 / 2, top, textColor(alpha, 0xFFFFFF));
        graphics.method_27534(field_22793, material.difficulty().displayName(),
                field_22789 / 2, top + 11, textColor(alpha, 0xFFFFFF));

        if (notice != null && noticeAge < NOTICE_SECONDS) {
            // Fades out over the notice's last 0.4 s, on top of the screen's own alpha.
            float a = Math.min(1f, (NOTICE_SECONDS - noticeAge) / 0.4f) * alpha;
            graphics.method_27534(field_22793, notice, field_22789 / 2, field_22790 - 38, textColor(a, noticeColor));
        }

        if (unlockAge >= UNLOCK_BANNER_DELAY && IntrusionClientConfig.UNLOCK_POPUP.get()) {
            drawUnlockPopup(graphics, cy, unlockAge - UNLOCK_BANNER_DELAY, alpha);
        }

        int halfHousing = layout.housingSize() / 2 * scale;
        // Sits 44 px left of the housing edge, pushed back to x = 4 on narrow screens.
        int iconX = (int) (field_22789 / 2f - halfHousing - 44);
        int iconY = (int) (cy + halfHousing - 16);
        if (iconX < 4) {
            iconX = 4;
        }

        graphics.method_51427(new class_1799(ModItems.LOCKPICK.get()), iconX, iconY);
        String count = infinitePicks ? "\u221E" : "x" + picks;
        graphics.method_51433(field_22793, count, iconX + 18, iconY + 5,
                textColor(alpha, picks <= 2 && !infinitePicks ? 0xFF6B5B : 0xFFFFFF), true);

        drawHints(graphics, alpha);
    }

    private void drawUnlockPopup(class_332 graphics, float cy, float shown, float alpha) {
        class_2561 text = class_2561.method_43471("gui.intrusion.lockpick.unlocked");
        // The popup eases in over 0.25 s, sliding 12 px down into place.
        float in = easeOut(class_3532.method_15363(shown / 0.25f, 0f, 1f));
        float a = alpha * in;
        // Drawn at a whole-number scale so the pixel art stays crisp.
        int unit = field_22789 >= 320 ? 2 : 1;
        int w = field_22793.method_27525(text) + 33;
        int h = 27;
        class_4587 pose = graphics.method_51448();
        pose.method_22903();
        // Drawn at depth 300, above the lock and other HUD text.
        pose.method_46416((field_22789 - w * unit) / 2, (int) (cy - h * unit / 2f - (1f - in) * 12), 300);
        pose.method_22905(unit, unit, 1f);
        drawKeycap(graphics, w, h, a);
        if (in > 0.5f) {
            // The material's item icon appears only past the halfway point of the ease-in.
            graphics.method_51427(new class_1799(material.item()), 5, 4);
        }
        // A step of 1/unit makes each shadow layer one screen pixel after the popup's scale.
        drawRaised(graphics, text, 25, 8, 1f / unit, a);
        pose.method_22909();
    }

    /** A boxed keycap drawn in discrete shades, so it reads at any width and keeps hard pixels. */
    private static void drawKeycap(class_332 graphics, int w, int h, float a) {
        int outline = argb(a, 0x101010);
        int top = argb(a, 0x585858);
        int left = argb(a, 0x464646);
        int rim = argb(a, 0x303030);
        int face = argb(a, 0x383838);
        int lip = argb(a, 0x1E1E1E);
        int base = argb(a, 0x282828);

        graphics.method_25294(1, 0, w - 1, 1, outline);          // top
        graphics.method_25294(1, h - 1, w - 1, h, outline);      // bottom
        graphics.method_25294(0, 1, 1, h - 1, outline);          // left
        graphics.method_25294(w - 1, 1, w, h - 1, outline);      // right

        graphics.method_25294(1, 1, 2, 2, outline);              // top-left chamfer
        graphics.method_25294(w - 2, 1, w - 1, 2, outline);      // top-right chamfer
        graphics.method_25294(2, 1, w - 2, 2, top);              // top bevel
        graphics.method_25294(1, 2, 2, h - 5, left);             // left bevel
        graphics.method_25294(w - 2, 2, w - 1, h - 5, rim);      // right rim
        graphics.method_25294(1, h - 5, 2, h - 2, lip);          // left lip
        graphics.method_25294(w - 2, h - 5, w - 1, h - 2, lip);  // right lip
        graphics.method_25294(1, h - 2, 2, h - 1, outline);      // bottom-left chamfer
        graphics.method_25294(w - 2, h - 2, w - 1, h - 1, outline); // bottom-right chamfer

        graphics.method_25294(2, 2, w - 2, 3, rim);              // top raised edge
        graphics.method_25294(2, 3, 3, h - 6, rim);              // left raised edge
        graphics.method_25294(w - 3, 3, w - 2, h - 6, rim);      // right raised edge
        graphics.method_25294(3, 3, w - 3, h - 6, face);         // face
        graphics.method_25294(2, h - 6, w - 2, h - 4, rim);      // shoulder under raised edge
        graphics.method_25294(2, h - 4, w - 2, h - 3, outline);  // drop
        graphics.method_25294(2, h - 3, 3, h - 2, lip);          // lip
        graphics.method_25294(w - 3, h - 3, w - 2, h - 2, lip);  // lip
        graphics.method_25294(3, h - 3, w - 3, h - 2, base);     // base
        graphics.method_25294(2, h - 2, w - 2, h - 1, lip);      // underside
    }

    /** Draws text with a layered, embossed shadow instead of the usual drop shadow. */
    private void drawRaised(class_332 graphics, class_2561 text, int x, int y, float step, float a) {
        class_4587 pose = graphics.method_51448();
        // Offsets of each layer, in multiples of `step`; the last layer is the face.
        float[][] layers = {{step, step * 2}, {step * 2, step}, {step, 0}, {0, step}, {step, step}, {0, 0}};
        int[] colors = {0x222222, 0x222222, 0xC8C8C8, 0xC8C8C8, 0xC8C8C8, 0xFFFFFF};
        for (int i = 0; i < layers.length; i++) {
            pose.method_22903();
            pose.method_46416(layers[i][0], layers[i][1], 0);
            graphics.method_51439(field_22793, text, x, y, textColor(a, colors[i]), false);
            pose.method_22909();
        }
    }

    private void drawHints(class_332 graphics, float alpha) {
        class_2561[][] hints = {
                {class_2561.method_43471("gui.intrusion.lockpick.key.mouse"),
                        class_2561.method_43471("gui.intrusion.lockpick.move")},
                {class_2561.method_43469("gui.intrusion.lockpick.key.turn",
                        field_22787.field_1690.field_1849.method_16007()),
                        class_2561.method_43471("gui.intrusion.lockpick.turn")},
                {class_2561.method_43471("gui.intrusion.lockpick.key.leave"),
                        class_2561.method_43471("gui.intrusion.lockpick.leave")},
        };

        int pad = 12;
        // Starting at -pad cancels the padding after the last hint, so the row centres exactly.
        int total = -pad;
        for (class_2561[] hint : hints) {
            // Each hint is a keycap 11 px wider than its key text, a 4 px gap, the label, and 12
            // px of padding.
            total += field_22793.method_27525(hint[0]) + 11 + 4 + field_22793.method_27525(hint[1]) + pad;
        }

        int x = (field_22789 - total) / 2;
        int y = field_22790 - 24;
        class_4587 pose = graphics.method_51448();

        for (class_2561[] hint : hints) {
            int keyWidth = field_22793.method_27525(hint[0]) + 11;
            pose.method_22903();
            pose.method_46416(x, y, 0);
            drawKeycap(graphics, keyWidth, 19, alpha);
            drawRaised(graphics, hint[0], 4, 4, 0.5f, alpha);
            pose.method_22909();
            // Moves past the keycap and gap to the label, then past the label and padding to the
            // next hint.
            x += keyWidth + 4;
            graphics.method_51439(field_22793, hint[1], x, y + 6, textColor(alpha, 0xFFFFFF), true);
            x += field_22793.method_27525(hint[1]) + pad;
        }
    }

    private void showNotice(class_2561 text, int color) {
        // A new notice replaces any current one and restarts its display time.
        notice = text;
        noticeColor = color;
        noticeAge = 0f;
    }

    private void play(class_3414 sound, float volume, float pitch) {
        // The sound factory takes pitch before volume, the reverse of this method's parameter order.
        field_22787.method_1483().method_4873(class_1109.method_4757(sound, pitch, volume));
    }

    private static int argb(float alpha, int rgb) {
        // Alpha is clamped to 0..255 in the top byte; rgb must fit in 24 bits.
        return class_3532.method_15340((int) (alpha * 255), 0, 255) << 24 | rgb;
    }

    private static int textColor(float alpha, int rgb) {
        // Like argb, but the alpha byte never drops below 4.
        return Math.max(4, class_3532.method_15340((int) (alpha * 255), 0, 255)) << 24 | rgb;
    }

    private static float easeOut(float t) {
        // Cubic ease-out: t = 0.5 gives 1 - 0.125 = 0.875.
        float inv = 1f - t;
        return 1f - inv * inv * inv;
    }

    /**
     * Matches the pose rotation used for drawing, so snapPick can find where a drawn point ended
     * up. With y pointing down, (0, -1) turned by 90 becomes (1, 0).
     */
    private static float[] rotate(float x, float y, float pivotX, float pivotY, float degrees) {
        float sin = class_3532.method_15374(degrees * 0.017453292F);
        float cos = class_3532.method_15362(degrees * 0.017453292F);
        float dx = x - pivotX;
        float dy = y - pivotY;
        return new float[] {pivotX + dx * cos - dy * sin, pivotY + dx * sin + dy * cos};
    }

    /**
     * Moved by updateParticles and removed once age reaches life.
     */
    private static final class Spark {
        float x;
        float y;
        float vx;
        float vy;
        final float life;
        float age;

        Spark(float x, float y, float vx, float vy, float life) {
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.life = life;
        }
    }

    /**
     * Only one exists at a time; a new snap replaces it, and it is cleared after 0.8 s.
     */
    private static final class Shard {
        float x;
        float y;
        float angle;
        float vx;
        float vy;
        final float spin;
        float age;

        Shard(float x, float y, float angle, float vx, float vy, float spin) {
            this.x = x;
            this.y = y;
            this.angle = angle;
            this.vx = vx;
            this.vy = vy;
            this.spin = spin;
        }
    }
}
