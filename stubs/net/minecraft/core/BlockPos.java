// Stand-in for Minecraft's BlockPos: whole-number block coordinates.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public BlockPos above() { return above(1); }

    public BlockPos above(int distance) { return offset(0, distance, 0); }

    public BlockPos below() { return offset(0, -1, 0); }

    public BlockPos east() { return relative(Direction.EAST); }

    public BlockPos relative(Direction direction) { return relative(direction, 1); }

    public BlockPos relative(Direction direction, int distance) { return offset(direction.stepX * distance, direction.stepY * distance, direction.stepZ * distance); }

    /**
     * This stub builds a new position for each cell, z varying fastest; Minecraft reuses one
     * mutable position and varies x fastest.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        List<BlockPos> positions = new ArrayList<>();
        for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++)
            for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
                for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++) positions.add(new BlockPos(x, y, z));
        return positions;
    }
}
