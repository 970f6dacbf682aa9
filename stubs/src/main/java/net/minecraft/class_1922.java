// Stand-in for Minecraft 1.21.1 net.minecraft.world.BlockView (intermediary class_1922): block lookups and a ray against block shapes.
package net.minecraft;

import javax.annotation.Nullable;

public interface class_1922 {
    /** getBlockState */
    class_2680 method_8320(class_2338 pos);

    /**
     * raycast: the first block shape (full cubes and door plates) the segment from start to end
     * crosses, walking the blocks along it in order; a miss ends at the segment's end.
     */
    default class_3965 method_17742(class_3959 context) {
        class_243 start = context.getStart();
        class_243 end = context.getEnd();
        double dx = end.field_1352 - start.field_1352;
        double dy = end.field_1351 - start.field_1351;
        double dz = end.field_1350 - start.field_1350;
        int x = (int) Math.floor(start.field_1352);
        int y = (int) Math.floor(start.field_1351);
        int z = (int) Math.floor(start.field_1350);
        int stepX = dx > 0 ? 1 : -1;
        int stepY = dy > 0 ? 1 : -1;
        int stepZ = dz > 0 ? 1 : -1;
        double deltaX = dx == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dx);
        double deltaY = dy == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dy);
        double deltaZ = dz == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dz);
        double nextX = deltaX * (dx > 0 ? x + 1 - start.field_1352 : start.field_1352 - x);
        double nextY = deltaY * (dy > 0 ? y + 1 - start.field_1351 : start.field_1351 - y);
        double nextZ = deltaZ * (dz > 0 ? z + 1 - start.field_1350 : start.field_1350 - z);
        for (int steps = 0; steps < 1024; steps++) {
            class_2338 pos = new class_2338(x, y, z);
            class_2680 state = method_8320(pos);
            class_238 box = state.method_26204().outline(state);
            if (box != null) {
                class_3965 hit = Shapes.hit(start, dx, dy, dz, pos, box);
                if (hit != null) {
                    return hit;
                }
            }
            if (nextX > 1 && nextY > 1 && nextZ > 1) {
                break;
            }
            if (nextX <= nextY && nextX <= nextZ) {
                x += stepX;
                nextX += deltaX;
            } else if (nextY <= nextZ) {
                y += stepY;
                nextY += deltaY;
            } else {
                z += stepZ;
                nextZ += deltaZ;
            }
        }
        class_2350 facing = Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) >= Math.abs(dz)
                ? Shapes.direction(class_2350.class_2351.field_11048, dx > 0)
                : Math.abs(dy) >= Math.abs(dz)
                ? Shapes.direction(class_2350.class_2351.field_11052, dy > 0)
                : Shapes.direction(class_2350.class_2351.field_11051, dz > 0);
        return class_3965.missed(end, facing, new class_2338((int) Math.floor(end.field_1352),
                (int) Math.floor(end.field_1351), (int) Math.floor(end.field_1350)));
    }

    /** Stub only: the box arithmetic behind raycast and the world's free-space test. */
    final class Shapes {
        /** The direction along axis, positive or negative. */
        static class_2350 direction(class_2350.class_2351 axis, boolean positive) {
            for (class_2350 direction : class_2350.values()) {
                if (direction.method_10166() == axis
                        && (direction.method_10171() == class_2350.class_2352.field_11056) == positive) {
                    return direction;
                }
            }
            throw new IllegalStateException(axis + " " + positive);
        }

        /** Where the segment start + t(d), t in 0..1, first meets the block-local box at pos; null if it doesn't. */
        @Nullable
        static class_3965 hit(class_243 start, double dx, double dy, double dz, class_2338 pos, class_238 local) {
            class_238 box = at(pos, local);
            double[] min = {box.field_1323, box.field_1322, box.field_1321};
            double[] max = {box.field_1320, box.field_1325, box.field_1324};
            double[] from = {start.field_1352, start.field_1351, start.field_1350};
            double[] d = {dx, dy, dz};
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
            class_243 hit = new class_243(from[0] + dx * enter, from[1] + dy * enter, from[2] + dz * enter);
            if (enterAxis < 0) {
                // The segment starts inside the box.
                return new class_3965(hit, direction(class_2350.class_2351.field_11052, true), pos, true);
            }
            class_2350.class_2351 axis = enterAxis == 0 ? class_2350.class_2351.field_11048
                    : enterAxis == 1 ? class_2350.class_2351.field_11052 : class_2350.class_2351.field_11051;
            return new class_3965(hit, direction(axis, d[enterAxis] < 0), pos, false);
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
