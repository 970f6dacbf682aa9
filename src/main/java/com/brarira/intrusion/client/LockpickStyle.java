/*
 * Maps each texture style to its folder and two layouts, and chooses the layout and tool sprites
 * by whether a LockMaterial is modern.
 */
package com.brarira.intrusion.client;

import com.brarira.intrusion.Intrusion;
import com.brarira.intrusion.lock.LockMaterial;

import net.minecraft.class_2960;

/// Picks which set of textures the lockpick minigame draws.
///
/// Each style carries its own layout sizes and seats, one for standard and
/// one for modern materials.
public enum LockpickStyle {
    /**
     * PIXEL uses the same sizes for both kinds of material. DETAILED shrinks the housing and plug
     * for modern ones, for example 36 and 22 rather than 42 and 26.
     */
    PIXEL("pixel", new Layout(64, 40, -4.0F, 7.0F), new Layout(64, 40, -4.0F, 7.0F)),
    DETAILED("detailed", new Layout(42, 26, -2.0F, 5.0F), new Layout(36, 22, -2.0F, 4.0F));

    private final String folder;
    private final Layout standard;
    private final Layout modern;

    LockpickStyle(String folder, Layout standard, Layout modern) {
        this.folder = folder;
        this.standard = standard;
        this.modern = modern;
    }

    /// Modern materials use the modern layout.
    public Layout layout(LockMaterial material) {
        return material.modern() ? modern : standard;
    }

    public class_2960 housing(LockMaterial material) {
        // Housing and plug textures are per material, while the pick and wrench only differ by
        // modern or not. For example, DETAILED resolves a housing to
        // textures/gui/lockpick/detailed/housing_ followed by the material id and .png.
        return texture("housing_" + material.id());
    }

    public class_2960 plug(LockMaterial material) {
        return texture("plug_" + material.id());
    }

    public class_2960 pick(LockMaterial material) {
        return texture(material.modern() ? "pick_modern" : "pick");
    }

    public class_2960 wrench(LockMaterial material) {
        return texture(material.modern() ? "wrench_modern" : "wrench");
    }

    private class_2960 texture(String name) {
        return Intrusion.id("textures/gui/lockpick/" + folder + "/" + name + ".png");
    }

    /// Housing and plug sizes, and the pick and wrench seat offsets.
    public record Layout(int housingSize, int plugSize, float pickSeatY, float wrenchSeatY) {
    }
}
