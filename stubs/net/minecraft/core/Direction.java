// Stand-in for Minecraft's Direction: the six faces of a block.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    final int stepX;
    final int stepY;
    final int stepZ;

    Direction(int stepX, int stepY, int stepZ) { this.stepX = stepX; this.stepY = stepY; this.stepZ = stepZ; }

    /**
     * UP and DOWN stay here; Minecraft throws.
     */
    public Direction getClockWise() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this; };
    }

    /** The horizontal direction of a yaw: 0 faces south, 90 west, 180 north, 270 east. */
    public static Direction fromYRot(double yRot) { return new Direction[]{SOUTH, WEST, NORTH, EAST}[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }
}
