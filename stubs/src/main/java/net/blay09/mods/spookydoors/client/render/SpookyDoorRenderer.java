// Stand-in for Spooky Doors' client.render.SpookyDoorRenderer: turns a pose with the door leaf.
package net.blay09.mods.spookydoors.client.render;

import net.minecraft.class_2350;
import net.minecraft.class_2750;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

public final class SpookyDoorRenderer {
    /** Turns the pose about the block's vertical middle by up to 90°, away from the hinge side. */
    public static void applyDoorPose(class_4587 pose, float percentOpen, class_2350 facing, class_2750 hinge) {
        float degrees = 90.0f * percentOpen * (hinge == class_2750.field_12588 ? 1 : -1);
        pose.method_22904(0.5, 0.0, 0.5);
        pose.method_22907(class_7833.field_40716.rotationDegrees(degrees));
        pose.method_22904(-0.5, 0.0, -0.5);
    }
}
