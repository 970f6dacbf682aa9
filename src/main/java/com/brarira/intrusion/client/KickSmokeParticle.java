/*
 * Smoke puff particle for kicks, tinted from a block state through SmokeColors. ring spawns puffs
 * in a circle on a block face, and Provider builds each puff with the shared sprite set. Each puff
 * grows, drifts and fades, then dies at its random lifetime.
 */
package com.brarira.intrusion.client;

import com.brarira.intrusion.registry.KickSmokeOptions;

import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class KickSmokeParticle extends class_4003 {

    /**
     * Ticks spent growing from 35% to full size.
     */
    private static final int GROW_TICKS = 6;

    /** The final ticks over which alpha drains. */
    private static final int FADE_TICKS = 25;

    private final float fullSize;

    protected KickSmokeParticle(class_638 level, double x, double y, double z,
                                double xd, double yd, double zd, KickSmokeOptions options, class_4002 sprites) {
        super(level, x, y, z);
        method_18140(sprites);
        // The size multiplier is random in 1.32..2.86; fullSize keeps it while the puff starts at
        // 35%.
        method_3087(2.2f * (0.6f + field_3840.method_43057() * 0.7f));
        this.fullSize = field_17867;
        this.field_17867 *= 0.35f;
        method_3080(0.25f, 0.25f);
        // Lifetime is 35 to 59 ticks.
        field_3847 = 35 + field_3840.method_43048(25);
        field_3852 = xd;
        field_3869 = yd;
        field_3850 = zd;

        // Color channels are unpacked from 0xRRGGBB and darkened by one random shade in 0.85..1.0;
        // alpha starts at 0.75..0.9.
        int color = SmokeColors.colorOf(options.state());
        float shade = 0.85f + field_3840.method_43057() * 0.15f;
        field_3861 = ((color >> 16) & 0xFF) / 255f * shade;
        field_3842 = ((color >> 8) & 0xFF) / 255f * shade;
        field_3859 = (color & 0xFF) / 255f * shade;
        method_3083(0.75f + field_3840.method_43057() * 0.15f);
    }

    @Override
    public void method_3070() {
        // The previous position is saved before moving so rendering can interpolate.
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }

        // Velocity keeps 86% each tick; the small added y gives a slow rise once the initial push
        // dies out.
        field_3852 *= 0.86;
        field_3869 = field_3869 * 0.86 + 0.0012;
        field_3850 *= 0.86;
        method_3069(field_3852, field_3869, field_3850);

        // Example: at age 3 the size is lerp(0.5, 0.35, 1), or 67.5% of full; at age 6 it is full,
        // and after that it grows 0.4% a tick.
        field_17867 = field_3866 <= GROW_TICKS
                ? class_3532.method_16439(field_3866 / (float) GROW_TICKS, fullSize * 0.35f, fullSize)
                : field_17867 * 1.004f;

        // Alpha drops 0.036 per tick, so a start of 0.75 reaches zero after about 21 of the 25
        // fade ticks.
        if (field_3866 >= field_3847 - FADE_TICKS) {
            field_3841 = Math.max(0f, field_3841 - 0.036f);
        }
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    public static void ring(class_638 level, class_243 at, class_2350 face, class_2680 state, int puffs) {
        class_5819 random = level.method_8409();
        // Builds a frame on the face: normal points out of the face, across lies in the face plane
        // (the x axis for up/down faces, a horizontal perpendicular otherwise), and up is their
        // cross product.
        class_243 normal = class_243.method_24954(face.method_10163());
        class_243 across = face.method_10166() == class_2350.class_2351.field_11052
                ? new class_243(1, 0, 0) : new class_243(-normal.field_1350, 0, normal.field_1352);
        class_243 up = normal.method_1036(across);
        KickSmokeOptions options = new KickSmokeOptions(state);
        float startAngle = random.method_43057() * 6.2831855f;
        for (int i = 0; i < puffs; i++) {
            // Puffs are spaced evenly from a random start angle, each jittered by up to ±30% of
            // the spacing; 8 puffs give 45° steps with ±13.5° jitter.
            float angle = startAngle + 6.2831855f * (i + (random.method_43057() - 0.5f) * 0.6f) / puffs;
            class_243 out = across.method_1021(class_3532.method_15362(angle))
                    .method_1019(up.method_1021(class_3532.method_15374(angle)));
            // Each puff spawns 0.08 off the face and 0.06 out along its direction, and moves
            // outward at 0.07..0.12 with a slight 0.01..0.03 push off the face.
            class_243 pos = at.method_1019(normal.method_1021(0.08)).method_1019(out.method_1021(0.06));
            class_243 velocity = out.method_1021(0.07 + random.method_43057() * 0.05)
                    .method_1019(normal.method_1021(0.01 + random.method_43057() * 0.02));
            level.method_8406(options, pos.field_1352, pos.field_1351, pos.field_1350,
                    velocity.field_1352, velocity.field_1351, velocity.field_1350);
        }
    }

    public static class Provider implements class_707<KickSmokeOptions> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(KickSmokeOptions options, class_638 level,
                                     double x, double y, double z, double xd, double yd, double zd) {
            return new KickSmokeParticle(level, x, y, z, xd, yd, zd, options, sprites);
        }
    }
}
