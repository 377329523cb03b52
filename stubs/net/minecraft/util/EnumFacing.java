// Stand-in for the game's six block faces: only what the mod, the example and the tests call.
package net.minecraft.util;

public enum EnumFacing {
    DOWN(1, 0, -1, 0, Axis.Y),
    UP(0, 0, 1, 0, Axis.Y),
    NORTH(3, 0, 0, -1, Axis.Z),
    SOUTH(2, 0, 0, 1, Axis.Z),
    WEST(5, -1, 0, 0, Axis.X),
    EAST(4, 1, 0, 0, Axis.X);

    private final int oppositeIndex;
    public final int offsetX;
    public final int offsetY;
    public final int offsetZ;
    private final Axis axis;

    EnumFacing(int oppositeIndex, int offsetX, int offsetY, int offsetZ, Axis axis) {
        this.oppositeIndex = oppositeIndex;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.axis = axis;
    }

    /** The face of that index, wrapping any number into 0 to 5. */
    public static EnumFacing func_82600_a(int index) {
        return values()[Math.abs(index % 6)];
    }

    public int func_176745_a() {
        return ordinal();
    }

    public Axis func_176740_k() {
        return axis;
    }

    public EnumFacing func_176734_d() {
        return values()[oppositeIndex];
    }

    public enum Axis {
        X, Y, Z
    }
}
