// Stand-in for Minecraft's Direction: the six faces in Minecraft's order, with their axes and quarter turns.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getStepX() {
        return x;
    }

    public int getStepY() {
        return y;
    }

    public int getStepZ() {
        return z;
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public static Direction byName(String name) {
        for (Direction direction : values())
            if (direction.getName().equals(name))
                return direction;
        return null;
    }

    public Axis getAxis() {
        return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z;
    }

    public Direction getOpposite() {
        return of(-x, -y, -z);
    }

    /**
     * For UP or DOWN this and getCounterClockWise return the direction unchanged, where Minecraft
     * throws IllegalStateException.
     */
    public Direction getClockWise() {
        return turn(Axis.Y, -1);
    }

    public Direction getCounterClockWise() {
        return turn(Axis.Y, 1);
    }

    /**
     * A direction lying on the given axis comes back unchanged, where Minecraft throws
     * IllegalStateException.
     */
    public Direction getClockWise(Axis axis) {
        return turn(axis, -1);
    }

    // A quarter turn by the right-hand rule about the axis' positive end: sign 1 is +90 degrees, -1 is -90.
    private Direction turn(Axis axis, int sign) {
        int ax = axis == Axis.X ? 1 : 0, ay = axis == Axis.Y ? 1 : 0, az = axis == Axis.Z ? 1 : 0;
        int dot = ax * x + ay * y + az * z;
        return of(sign * (ay * z - az * y) + ax * dot, sign * (az * x - ax * z) + ay * dot, sign * (ax * y - ay * x) + az * dot);
    }

    private static Direction of(int x, int y, int z) {
        for (Direction direction : values())
            if (direction.x == x && direction.y == y && direction.z == z)
                return direction;
        throw new IllegalArgumentException(x + " " + y + " " + z);
    }

    public enum Axis {
        X, Y, Z;

        public boolean isVertical() {
            return this == Y;
        }
    }
}
