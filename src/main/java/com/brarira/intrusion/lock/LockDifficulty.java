/*
 * Names five lock tiers with fixed display colours and forwards every tuning question to the
 * per-tier config entries.
 */
package com.brarira.intrusion.lock;

import com.brarira.intrusion.IntrusionConfig;

import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Lock tiers, each with a display colour. The tuning values are read from the
 * config on every call.
 */
public enum LockDifficulty {
    VERY_EASY(0xE8E8E8),
    EASY(0x6BD66B),
    AVERAGE(0x5AA9FF),
    HARD(0xB673FF),
    VERY_HARD(0xFFA23A);

    private final int color;

    LockDifficulty(int color) {
        this.color = color;
    }

    public String key() {
        // Example: VERY_EASY gives "very_easy", so its display name uses the translation key
        // difficulty.intrusion.very_easy.
        return name().toLowerCase(Locale.ROOT);
    }

    public int color() {
        return color;
    }

    public class_5250 displayName() {
        return class_2561.method_43471("difficulty.intrusion." + key())
                .method_27694(s -> s.method_36139(color));
    }

    public float sweetSpot() {
        return IntrusionConfig.TUNING.get(this).sweetSpot().get().floatValue();
    }

    public float partialZone() {
        return IntrusionConfig.TUNING.get(this).partialZone().get().floatValue();
    }

    public int kicksToBreak() {
        // Kick counts come from a separate config map, KICKS_TO_BREAK, rather than from TUNING.
        return IntrusionConfig.KICKS_TO_BREAK.get(this).get();
    }

    public float breakSeconds() {
        return IntrusionConfig.TUNING.get(this).breakSeconds().get().floatValue();
    }
}
