// Stand-in for Minecraft's Vec3: a point or motion in the world.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Immutable vector that offers only add, subtract, scale, length and atCenterOf out of Minecraft's
 * much larger Vec3.
 */
public final class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public static Vec3 atCenterOf(BlockPos pos) { return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5); }

    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }

    public Vec3 subtract(Vec3 other) { return new Vec3(x - other.x, y - other.y, z - other.z); }

    public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }

    public double length() { return Math.sqrt(x * x + y * y + z * z); }
}
