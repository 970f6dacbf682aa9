/*
 * Draws the first-person lockpicking rig, then the pick and wrench at two of its bones. The rig
 * item stack is built once from the registry and shared by present, duration, play and stop.
 * render draws the rig through the held-item renderer and reads the running AnimInstance and its
 * GeoModel. For each tool bone it rebuilds the bone's transform with toBone before drawing the
 * tool there. pose starts or stops a third-person clip on an entity through the same rig item.
 */
package com.brarira.intrusion.client;

import com.brarira.packengine.api.PackEngineApi;
import com.brarira.packengine.client.PackEngineRig;
import com.brarira.packengine.client.anim.ItemAnimations;
import com.brarira.packengine.client.anim.ThirdPersonAnimations;
import com.brarira.packengine.client.geo.GeoMeshRenderer;
import com.brarira.packengine.client.renderer.PackEngineItemRenderer;
import com.brarira.packengine.common.item.PackEngineItem;
import com.brarira.packengine.engine.anim.AnimInstance;
import com.brarira.packengine.engine.geo.GeoBone;
import com.brarira.packengine.engine.geo.GeoModel;
import com.brarira.packengine.pack.definition.ExtraAnimation;
import com.brarira.packengine.pack.definition.ItemDefinition;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_811;

import org.jetbrains.annotations.Nullable;

/// The PackEngine half of `PickHands`. Keeps every `com.brarira.packengine`
/// reference in one tree so the mod loads without the dependency when it is
/// absent; `PickHands` guards each entry point on that flag.
final class PickHandsRig {

    private PickHandsRig() {
    }

    private static final class_2960 ITEM = class_2960.method_60655("packengine", "intrusion_lockpick_hands");
    private static final String RIG = "intrusion_lockpick";
    private static final String CAMERA = "Camera";
    /// Pick and wrench bones of the rig. Hidden on the first render and drawn by hand in
    /// `held` and `wrench`.
    private static final String PICK_BONE = "item_r";
    private static final String WRENCH_BONE = "wrench";
    /// Where the rig is drawn relative to the view.
    private static final float ANCHOR_X = 0.56F;
    private static final float ANCHOR_Y = -0.52F;
    private static final float ANCHOR_Z = -0.72F;
    /// Scale of the pick drawn at the `item_r` bone.
    private static final float PICK_SCALE = 0.4F;
    /// How far the pick sits down the bone's Y axis.
    private static final float PICK_OUT = 0.15F;
    /// Scale of the wrench drawn at the `wrench` bone.
    private static final float WRENCH_SCALE = 0.55F;
    /// How far the wrench sits down the bone's Y axis.
    private static final float WRENCH_DOWN = 1.25F / 16.0F;

    /// Rig stack, created once and reused.
    private static class_1799 stack;
    private static boolean hidden;

    /**
     * Cached on the first call and kept even if that lookup gave an empty stack, so later calls
     * reuse whatever the first lookup returned.
     */
    private static class_1799 stack() {
        if (stack == null) {
            stack = PackEngineRig.stack(
                    class_7923.field_41178.method_10223(ITEM), RIG);
        }
        return stack;
    }

    static boolean present() {
        return !stack().method_7960();
    }

    /// Declared clip length, or -1 when the clip has none.
    static int duration(String clip) {
        // Returns -1 when the stack has no definition or no extra animation of that name;
        // PickHands then falls back to its own tick counts.
        ItemDefinition definition = PackEngineApi.definitionOf(stack());
        ExtraAnimation extra = definition == null ? null : definition.extraAnimation(clip);
        return extra == null ? -1 : extra.duration();
    }

    static boolean play(String clip, int transition) {
        // Returns false when the rig is missing or PackEngine refuses the clip; PickHands drops
        // the hands on false.
        return present() && PackEngineRig.play(stack(), clip, transition);
    }

    static void stop() {
        if (present()) PackEngineRig.stop(stack());
    }

    static void render(
            class_4587 pose, class_4597 buffers, int light, class_1799 pick, boolean modern) {
        class_1799 rig = stack();
        if (!(rig.method_7909() instanceof PackEngineItem item)) return;
        class_310 mc = class_310.method_1551();

        // Bones are hidden once, on the first render, and this class never shows them again.
        if (!hidden) {
            // Keep both tool bones out of the rig; they are drawn by hand below.
            PackEngineItemRenderer.of(item).hideBone(PICK_BONE);
            PackEngineItemRenderer.of(item).hideBone(WRENCH_BONE);
            hidden = true;
        }

        pose.method_22903();
        pose.method_46416(ANCHOR_X, ANCHOR_Y, ANCHOR_Z);
        // Draw the rig through the held-item renderer.
        mc.method_1561().method_43336().method_3233(mc.field_1724, rig, class_811.field_4322,
                false, pose, buffers, light);

        AnimInstance anim = ItemAnimations.rig(item, RIG).instance();
        GeoModel model = anim.model();
        // Tools are skipped while the animation has no model. The pick stack is also the stack
        // rendered for the wrench, so an empty pick hides both tools.
        if (model != null && !pick.method_7960()) {
            // The moves from here to held are pure translations, so they add up. Without a Camera
            // bone the net is 0, 0.01, 0. With one, the net is minus the pivot divided by 16, plus
            // -0.56, 0.53, 0.66, all on top of the anchor.
            pose.method_46416(-0.5F, -0.5F, -0.5F);
            // Cancel the Camera bone's pivot and the anchor before walking
            // down to the tool bones.
            GeoBone camera = model.bone(CAMERA);
            if (camera != null) {
                pose.method_46416(-camera.pivotX / 16.0F, -camera.pivotY / 16.0F, -camera.pivotZ / 16.0F);
                pose.method_46416(-0.56F, 0.52F, 0.66F);
            }
            pose.method_46416(0.5F, 0.51F, 0.5F);
            held(model, anim, pick, pose, buffers, light);
            wrench(model, anim, pick, modern ? PickHands.WRENCH_MODERN : PickHands.WRENCH, pose, buffers, light);
        }

        pose.method_22909();
    }

    /**
     * Scratch buffer reused by every toBone call; render walks one bone at a time.
     */
    private static final int[] CHAIN = new int[16];

    /// Bring the running pose into the bone's space: apply its parent chain
    /// root first, up to CHAIN's depth, then move to the bone's pivot.
    private static void toBone(GeoModel model, AnimInstance anim, int index, class_4587 pose) {
        int depth = 0;
        // Collects the bone and its ancestors, child first, until a negative parent is reached. A
        // chain deeper than 16 loses its topmost ancestors.
        for (int bone = index; bone >= 0 && depth < CHAIN.length; bone = model.bone(bone).parent) {
            CHAIN[depth++] = bone;
        }
        // Applied root first, so each bone's transform nests inside its parent's.
        for (int i = depth - 1; i >= 0; i--) {
            GeoMeshRenderer.prepMatrixForBone(pose, model.bone(CHAIN[i]), anim);
        }
        GeoBone bone = model.bone(index);
        // Model pivots are in sixteenths of a block, hence the division. This leaves the pose at
        // the bone's pivot, where the tool is attached.
        pose.method_46416(bone.pivotX / 16.0F, bone.pivotY / 16.0F, bone.pivotZ / 16.0F);
    }

    /// Draw the wrench at the `wrench` bone with the given sprite's model,
    /// skipped while the bone is scaled away.
    private static void wrench(GeoModel model, AnimInstance anim, class_1799 pick, class_2960 sprite, class_4587 pose,
            class_4597 buffers, int light) {
        int index = model.boneIndex(WRENCH_BONE);
        // A bone scaled below 0.02 on X is treated as hidden by the animation, so the tool
        // disappears with it.
        if (index < 0 || anim.scaleX(index) < 0.02F) return;
        pose.method_22903();
        toBone(model, anim, index, pose);
        // Order matters here. The Y offset is applied in the bone's unscaled space, then the
        // scale, then the turn, so WRENCH_DOWN stays 1.25/16 of a block whatever WRENCH_SCALE is.
        pose.method_46416(0.0F, -WRENCH_DOWN, 0.0F);
        pose.method_22905(WRENCH_SCALE, WRENCH_SCALE, WRENCH_SCALE);
        pose.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
        class_310.method_1551().method_1480().method_23179(pick, class_811.field_4315, false, pose, buffers, light,
                class_4608.field_21444, DoorLockRenderer.model(sprite));
        pose.method_22909();
    }

    /// Draw the pick at the `item_r` bone, skipped while the bone is scaled away.
    private static void held(GeoModel model, AnimInstance anim, class_1799 pick, class_4587 pose,
            class_4597 buffers, int light) {
        int index = model.boneIndex(PICK_BONE);
        if (index < 0 || anim.scaleX(index) < 0.02F) return;
        pose.method_22903();
        toBone(model, anim, index, pose);
        // PICK_OUT is likewise applied before PICK_SCALE, so it stays 0.15 rather than shrinking
        // to 0.06.
        pose.method_46416(0.0F, -PICK_OUT, 0.0F);
        pose.method_22905(PICK_SCALE, PICK_SCALE, PICK_SCALE);
        pose.method_22907(class_7833.field_40718.rotationDegrees(-135.0F));
        class_310 mc = class_310.method_1551();
        // Drawn as the plain pick item with the client world and seed 0, unlike the wrench, which
        // takes an explicit model.
        mc.method_1480().method_23178(pick, class_811.field_4315, light,
                class_4608.field_21444, pose, buffers, mc.field_1687, 0);
        pose.method_22909();
    }

    /// Play a third-person clip on an entity, or stop it when the clip is null.
    static void pose(int entityId, @Nullable String clip) {
        // A null clip, which comes from the NONE kind, stops whatever third-person clip the entity
        // is playing.
        if (clip == null) {
            ThirdPersonAnimations.stop(entityId);
            return;
        }
        // Nothing is played when the registry entry is not a PackEngineItem.
        if (class_7923.field_41178.method_10223(ITEM) instanceof PackEngineItem hands) {
            ThirdPersonAnimations.play(entityId, hands, clip);
        }
    }
}
