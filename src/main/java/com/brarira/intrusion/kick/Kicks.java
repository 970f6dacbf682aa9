/*
 * Holds kick timings and the canKick rule, which requires kicking to be enabled in config and the
 * player to pass each state test.
 */
package com.brarira.intrusion.kick;

import com.brarira.intrusion.IntrusionConfig;

import net.minecraft.class_1657;

/**
 * Kick rules and timings shared by both sides; timings are in ticks.
 */
public final class Kicks {

    public static final int DURATION_TICKS = 14;
    /**
     * Ticks from the swing to the impact.
     */
    public static final int IMPACT_TICKS = 3;
    /**
     * Highest point above the feet a kick can hit.
     */
    public static final double MAX_HEIGHT = 1.2;
    /**
     * Upward pitch limit for kicking, in degrees.
     */
    public static final float MAX_UP_PITCH = 10.0F;

    private Kicks() {
    }

    /**
     * DoorKicks checks this both at request and again when the kick lands, so a player who loses
     * any of these states during the 3 impact ticks loses the kick.
     */
    public static boolean canKick(class_1657 player) {
        return IntrusionConfig.KICKING_ENABLED.get()
                && player.method_5805()
                && !player.method_7325()
                && !player.method_5765()
                && !player.method_6113()
                && !player.method_6128()
                && !player.method_20232();
    }
}
