// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.Direction (intermediary class_2350): the six directions with their offsets.
package net.minecraft;

/** The six block faces, in the game's order: down, up, north, south, west, east. */
public enum class_2350 {
    /** DOWN */
    field_11033("down", 0, -1, 0, class_2351.field_11052, class_2352.field_11060, -1),
    /** UP */
    field_11036("up", 0, 1, 0, class_2351.field_11052, class_2352.field_11056, -1),
    /** NORTH */
    field_11043("north", 0, 0, -1, class_2351.field_11051, class_2352.field_11060, 2),
    /** SOUTH */
    field_11035("south", 0, 0, 1, class_2351.field_11051, class_2352.field_11056, 0),
    /** WEST */
    field_11039("west", -1, 0, 0, class_2351.field_11048, class_2352.field_11060, 1),
    /** EAST */
    field_11034("east", 1, 0, 0, class_2351.field_11048, class_2352.field_11056, 3);

    private final String name;
    private final class_2382 vector;
    private final class_2351 axis;
    private final class_2352 direction;
    /** Index among the horizontal directions (south, west, north, east), -1 for up and down. */
    private final int horizontal;

    class_2350(String name, int x, int y, int z, class_2351 axis, class_2352 direction, int horizontal) {
        this.name = name;
        this.vector = new class_2382(x, y, z);
        this.axis = axis;
        this.direction = direction;
        this.horizontal = horizontal;
    }

    /** getVector */
    public class_2382 method_10163() {
        return vector;
    }

    /** getOffsetX */
    public int method_10148() {
        return vector.method_10263();
    }

    /** getOffsetZ */
    public int method_10165() {
        return vector.method_10260();
    }

    /** getAxis */
    public class_2351 method_10166() {
        return axis;
    }

    /** getDirection */
    public class_2352 method_10171() {
        return direction;
    }

    /** getOpposite: the other of its pair in the declaration order. */
    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }

    /** rotateYClockwise: north, east, south, west. */
    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** rotateYCounterclockwise: north, west, south, east. */
    public class_2350 method_10160() {
        return switch (this) {
            case field_11043 -> field_11039;
            case field_11039 -> field_11035;
            case field_11035 -> field_11034;
            case field_11034 -> field_11043;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    /** asRotation: the yaw facing this way (south 0, west 90, north 180, east 270). */
    public float method_10144() {
        return (horizontal & 3) * 90;
    }

    @Override
    public String toString() {
        return name;
    }

    /** Direction.Axis */
    public enum class_2351 {
        /** X */
        field_11048("x"),
        /** Y */
        field_11052("y"),
        /** Z */
        field_11051("z");

        private final String name;

        class_2351(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Direction.AxisDirection */
    public enum class_2352 {
        /** POSITIVE */
        field_11056,
        /** NEGATIVE */
        field_11060
    }
}
