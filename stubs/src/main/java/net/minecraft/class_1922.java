// Stand-in for Minecraft 1.21.1 net.minecraft.world.BlockView (intermediary class_1922): block lookups and a ray against block shapes.
package net.minecraft;

import javax.annotation.Nullable;

public interface class_1922 {
    /** getBlockState */
    class_2680 method_8320(class_2338 pos);

    /**
     * raycast: the nearest block shape (full cubes and door plates) among the blocks the segment
     * from start to end could cross; a miss ends at the segment's end.
     */
    default class_3965 method_17742(class_3959 context) {
        class_243 start = context.getStart();
        class_243 end = context.getEnd();
        class_238 span = new class_238(start.field_1352, start.field_1351, start.field_1350,
                end.field_1352, end.field_1351, end.field_1350);
        class_3965 nearest = null;
        for (int x = floor(span.field_1323); x <= floor(span.field_1320); x++) {
            for (int y = floor(span.field_1322); y <= floor(span.field_1325); y++) {
                for (int z = floor(span.field_1321); z <= floor(span.field_1324); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = method_8320(pos);
                    class_238 box = state.method_26204().outline(state);
                    class_3965 hit = box == null ? null : Shapes.hit(start, end, pos, box);
                    if (hit != null && (nearest == null || hit.method_17784().method_1022(start)
                            < nearest.method_17784().method_1022(start))) {
                        nearest = hit;
                    }
                }
            }
        }
        if (nearest != null) {
            return nearest;
        }
        // A miss faces back along the ray, on the axis it runs most along.
        double[] back = {start.field_1352 - end.field_1352, start.field_1351 - end.field_1351,
                start.field_1350 - end.field_1350};
        int axis = Math.abs(back[0]) >= Math.abs(back[1]) && Math.abs(back[0]) >= Math.abs(back[2]) ? 0
                : Math.abs(back[1]) >= Math.abs(back[2]) ? 1 : 2;
        return class_3965.missed(end, Shapes.SIDES[axis][back[axis] > 0 ? 1 : 0],
                new class_2338(floor(end.field_1352), floor(end.field_1351), floor(end.field_1350)));
    }

    private static int floor(double value) {
        return (int) Math.floor(value);
    }

    /** Stub only: the box arithmetic behind raycast and the world's free-space test. */
    final class Shapes {
        /** The negative and positive direction of each axis (x, y, z). */
        static final class_2350[][] SIDES = {{class_2350.field_11039, class_2350.field_11034},
                {class_2350.field_11033, class_2350.field_11036}, {class_2350.field_11043, class_2350.field_11035}};

        /** Where the segment from start to end first meets the block-local box at pos; null if it doesn't. */
        @Nullable
        static class_3965 hit(class_243 start, class_243 end, class_2338 pos, class_238 local) {
            class_238 box = at(pos, local);
            double[] min = {box.field_1323, box.field_1322, box.field_1321};
            double[] max = {box.field_1320, box.field_1325, box.field_1324};
            double[] from = {start.field_1352, start.field_1351, start.field_1350};
            double[] d = {end.field_1352 - from[0], end.field_1351 - from[1], end.field_1350 - from[2]};
            double enter = 0;
            double exit = 1;
            int enterAxis = -1;
            for (int axis = 0; axis < 3; axis++) {
                if (d[axis] == 0) {
                    if (from[axis] < min[axis] || from[axis] > max[axis]) {
                        return null;
                    }
                    continue;
                }
                double t1 = (min[axis] - from[axis]) / d[axis];
                double t2 = (max[axis] - from[axis]) / d[axis];
                double near = Math.min(t1, t2);
                double far = Math.max(t1, t2);
                if (near > enter) {
                    enter = near;
                    enterAxis = axis;
                }
                exit = Math.min(exit, far);
                if (enter > exit) {
                    return null;
                }
            }
            class_243 hit = new class_243(from[0] + d[0] * enter, from[1] + d[1] * enter, from[2] + d[2] * enter);
            if (enterAxis < 0) {
                // The segment starts inside the box.
                return new class_3965(hit, class_2350.field_11036, pos, true);
            }
            return new class_3965(hit, SIDES[enterAxis][d[enterAxis] < 0 ? 1 : 0], pos, false);
        }

        /** Whether the block-local box at pos overlaps the world box (touching faces don't count). */
        static boolean overlaps(class_2338 pos, class_238 local, class_238 box) {
            class_238 shape = at(pos, local);
            return shape.field_1323 < box.field_1320 && shape.field_1320 > box.field_1323
                    && shape.field_1322 < box.field_1325 && shape.field_1325 > box.field_1322
                    && shape.field_1321 < box.field_1324 && shape.field_1324 > box.field_1321;
        }

        /** The block-local box moved to pos. */
        private static class_238 at(class_2338 pos, class_238 local) {
            return new class_238(pos.method_10263() + local.field_1323, pos.method_10264() + local.field_1322,
                    pos.method_10260() + local.field_1321, pos.method_10263() + local.field_1320,
                    pos.method_10264() + local.field_1325, pos.method_10260() + local.field_1324);
        }
    }
}
