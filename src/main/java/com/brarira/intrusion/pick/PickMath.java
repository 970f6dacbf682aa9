/*
 * Models pick tension without game types: maxTurn caps how far the lock may turn from the pick's
 * distance to the sweet spot, and State.step advances the turn each tick toward that cap while
 * pressed, falls back when released, and wears the pick while it sits jammed at a cap below a full
 * turn. wearPerSecond sets that wear, rising from a light touch to full force over a short ramp;
 * newPick resets wear but keeps the turn.
 */
package com.brarira.intrusion.pick;

/**
 * Pure pick-tension mechanics, free of Minecraft types.
 */
public final class PickMath {

    private PickMath() {}

    /** The degree range the pick sweeps. */
    public static final float PICK_LIMIT = 90F;
    /** How far the lock turns, in degrees. */
    public static final float LOCK_TURN_DEGREES = 90F;
    /** Seconds of held tension to turn the lock fully. */
    public static final float TURN_SECONDS = 0.55F;
    /** Seconds to fall back from a full turn on release. */
    public static final float RETURN_SECONDS = 0.2F;
    /** The smallest turn allowed, far from the sweet spot. */
    public static final float SLACK = 0.08F;
    /** The highest turn allowed inside the partial zone. */
    public static final float PARTIAL_MAX = 0.9F;
    // A jammed pick wears at a fraction of full force (light touch), ramping to
    // full wear within FORCE_RAMP_SECONDS of being jammed.
    private static final float LIGHT_TOUCH = 0.35F;
    private static final float FORCE_RAMP_SECONDS = 0.35F;

    /**
     * The furthest the lock may turn, from how far the pick sits from the
     * sweet spot's centre.
     *
     * @param sweetCenter the point the lock opens at
     * @param sweetSpot the sweet spot's width
     * @param partialZone the zone that opens gradually; zero is no zone
     */
    public static float maxTurn(float pick, float sweetCenter, float sweetSpot, float partialZone) {
        // Only distance matters, so the pick on either side of the centre gets the same cap.
        float distance = Math.abs(pick - sweetCenter);
        float half = sweetSpot * 0.5F;
        if (distance <= half) {
            return 1F;
        }
        if (partialZone <= 0F || distance >= half + partialZone) {
            return SLACK;
        }
        // E.g. sweet spot 10 (half 5), zone 10, distance 10: closeness 0.5, so the cap is 0.08 +
        // 0.82 × 0.5 = 0.49.
        float closeness = 1F - (distance - half) / partialZone;
        return SLACK + (PARTIAL_MAX - SLACK) * closeness;
    }

    /**
     * Health lost per second held jammed: starts at {@link #LIGHT_TOUCH} of full
     * force and ramps to full force over {@link #FORCE_RAMP_SECONDS}.
     */
    public static float wearPerSecond(float jammedSeconds, float breakSeconds) {
        // E.g. at 0 s jammed, force is 0.35; at 0.35 s or later, it is 1, giving full wear of
        // 1/breakSeconds.
        float force = LIGHT_TOUCH
                + (1F - LIGHT_TOUCH) * Math.min(1F, jammedSeconds / FORCE_RAMP_SECONDS);
        return force / breakSeconds;
    }

    /**
     * The turn, pick health and jam state of a picking attempt.
     */
    public static final class State {
        public float turn;
        public float health = 1F;
        public float jammedSeconds;
        public boolean jammed;

        /** One tick: health is read after, so the caller sees this tick's wear. */
        public void step(boolean tension, float maxTurn, float breakSeconds, boolean wear, float dt) {
            if (tension) {
                // At dt 0.05, each tick adds about 0.091, so a full turn takes about 11 ticks;
                // release removes 0.25 per tick, about 4 ticks.
                turn = Math.min(turn + dt / TURN_SECONDS, maxTurn);
                // Jamming needs a cap below a full turn; the 1e-4 tolerance lets float rounding
                // still count as reaching the cap.
                jammed = maxTurn < 1F && turn >= maxTurn - 1e-4F;
            } else {
                turn = Math.max(0F, turn - dt / RETURN_SECONDS);
                jammed = false;
            }
            if (jammed && wear) {
                jammedSeconds += dt;
                health -= PickMath.wearPerSecond(jammedSeconds, breakSeconds) * dt;
            } else {
                // Any tick that is not jammed with wear enabled restarts the force ramp from light
                // touch.
                jammedSeconds = 0F;
            }
        }

        public boolean unlocked() { return turn >= 1F; }

        public boolean broken() { return health <= 0F; }

        /** Swaps in a fresh pick; the turn is kept. */
        public void newPick() {
            health = 1F;
            jammedSeconds = 0F;
            jammed = false;
        }
    }
}
