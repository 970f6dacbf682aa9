/*
 * Computes a smoke tint for a block state from its particle sprite and memoises it per state, so
 * the pixel walk runs once per state until clear is called. colorOf is the entry point. sample
 * does the averaging, desaturating and lightening, and any failure along the way yields FALLBACK.
 */
package com.brarira.intrusion.client;

import com.brarira.intrusion.mixin.client.SpriteContentsAccessor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1011;
import net.minecraft.class_1058;
import net.minecraft.class_2680;
import net.minecraft.class_310;

/**
 * Smoke tints taken from a block's particle sprite: its opaque pixels, averaged, then
 * desaturated and lightened a little. Cached per block state.
 */
public final class SmokeColors {
    private SmokeColors() {}

    /** Used when there is nothing to sample from: no sprite, or no usable pixels. */
    private static final int FALLBACK = 0x9C8A6E;

    /** How much of the color's chroma is removed. */
    private static final float DESATURATION = 0.30f;

    /**
     * computeIfAbsent on a ConcurrentHashMap runs sample at most once per key. Whatever sample
     * returns is stored, FALLBACK included, so a state that failed is not retried until clear.
     */
    private static final Map<class_2680, Integer> CACHE = new ConcurrentHashMap<>();

    /** Drops every cached color. */
    public static void clear() {
        CACHE.clear();
    }

    public static int colorOf(class_2680 state) {
        // sample catches every Throwable, so this never throws and every state gets an entry on
        // its first call.
        return CACHE.computeIfAbsent(state, SmokeColors::sample);
    }

    /**
     * Samples the particle sprite of the block state's model.
     */
    private static int sample(class_2680 state) {
        try {
            class_1058 sprite = class_310.method_1551().method_1541().method_3351().method_3339(state);
            class_1011 image = ((SpriteContentsAccessor) sprite.method_45851()).intrusion$originalImage();

            // Only the top-left width by height region of the original image is read.
            int width = sprite.method_45851().method_45807();
            int height = sprite.method_45851().method_45815();

            // Every pixel that is at least half opaque counts the same.
            long r = 0, g = 0, b = 0;
            long n = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int abgr = image.method_4315(x, y);
                    // The top byte is alpha, and pixels below 128 are skipped so transparent parts
                    // of the sprite don't pull the average.
                    if ((abgr >>> 24) < 128) continue;
                    r += abgr & 0xFF;
                    g += (abgr >> 8) & 0xFF;
                    b += (abgr >> 16) & 0xFF;
                    n++;
                }
            }
            if (n == 0) return FALLBACK;

            float fr = (float) r / n;
            float fg = (float) g / n;
            float fb = (float) b / n;
            // Worked example: an average of (200,100,50) gives gray 124.5, which desaturates to
            // (177.35,107.35,72.35). After lightening and truncating to int that becomes
            // (199,123,86).
            float gray = fr * 0.3f + fg * 0.59f + fb * 0.11f;
            fr += (gray - fr) * DESATURATION;
            fg += (gray - fg) * DESATURATION;
            fb += (gray - fb) * DESATURATION;

            // Lightened slightly, clamped to the channel's range.
            float scale = 1.08f;
            fr = Math.min(255, fr * scale + 8);
            fg = Math.min(255, fg * scale + 8);
            fb = Math.min(255, fb * scale + 8);

            // Packed as RGB with no alpha byte. The int casts truncate, and each channel is
            // already within 0 to 255.
            return ((int) fr << 16) | ((int) fg << 8) | (int) fb;
        } catch (Throwable t) {
            // Nothing to sample: fall back to FALLBACK.
            return FALLBACK;
        }
    }
}
