/*
 * Declares the client-side settings as typed values and registers them into one ConfigSpec in a
 * static initializer, so every field is assigned before the class can be used. Settings are
 * grouped by pushing a section name, defining values, then popping it, and SPEC is built only
 * after both sections are closed.
 */
package com.brarira.intrusion;

import com.brarira.intrusion.client.LockpickStyle;
import com.brarira.intrusion.config.ConfigSpec;

/**
 * Client-only preferences: how the lockpicking minigame looks and feels, and how the
 * view moves while kicking.
 */
public final class IntrusionClientConfig {
    public static final ConfigSpec SPEC;

    public static final ConfigSpec.DoubleValue PICK_SENSITIVITY;
    public static final ConfigSpec.BooleanValue SCREEN_SHAKE;
    public static final ConfigSpec.EnumValue<LockpickStyle> STYLE;
    public static final ConfigSpec.BooleanValue FIRST_PERSON_HANDS;
    public static final ConfigSpec.BooleanValue CAMERA_LEAN;
    public static final ConfigSpec.BooleanValue UNLOCK_POPUP;
    public static final ConfigSpec.BooleanValue KICK_CAMERA_MOTION;

    static {
        ConfigSpec.Builder b = new ConfigSpec.Builder();

        // Everything defined until the matching pop belongs to the lockpicking section; each push
        // needs its pop, or later values land in the wrong section.
        b.push("lockpicking");
        PICK_SENSITIVITY = b.comment("How far the pick moves per unit of mouse movement,"
                        + " on top of the game's mouse sensitivity.")
                .defineInRange("pick_sensitivity", 1.0, 0.1, 5.0);
        SCREEN_SHAKE = b.comment("Shake the lock while it's jammed.").define("screen_shake", true);
        STYLE = b.comment("How the minigame is drawn. PIXEL: chunky, at vanilla texture"
                        + " density. DETAILED: twice the density, with a finer pick and"
                        + " screwdriver.")
                .defineEnum("style", LockpickStyle.PIXEL);
        FIRST_PERSON_HANDS = b.comment("With PackEngine installed, show your hands working"
                        + " the lock behind the minigame.")
                .define("first_person_hands", true);
        UNLOCK_POPUP = b.comment("Show a popup when the lock opens.").define("unlock_popup", true);
        CAMERA_LEAN = b.comment("Lean the view in toward the lock while picking it.").define("camera_lean", true);
        b.pop();

        b.push("kicking");
        // The key is just camera_motion, set apart from the picking settings by the kicking
        // section pushed above it.
        KICK_CAMERA_MOTION = b.comment("Tip the first-person view back a little while kicking.")
                .define("camera_motion", true);
        b.pop();

        // Built last, after every define and the final pop, so the spec holds all seven values.
        SPEC = b.build();
    }

    private IntrusionClientConfig() {}
}
