// Stand-in for Minecraft 1.21.1 net.minecraft.world.RaycastContext (intermediary class_3959): a ray's two ends.
package net.minecraft;

import javax.annotation.Nullable;

public class class_3959 {
    private final class_243 start;
    private final class_243 end;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling,
                      @Nullable class_1297 entity) {
        this.start = start;
        this.end = end;
    }

    /** Stub only (getStart). */
    public class_243 getStart() {
        return start;
    }

    /** Stub only (getEnd). */
    public class_243 getEnd() {
        return end;
    }

    /** ShapeType: every block shape is its outline in the stand-in. */
    public enum class_3960 {
        field_17559,
        field_23142
    }

    /** FluidHandling: there are no fluids in the stand-in. */
    public enum class_242 {
        field_1348
    }
}
