/*
 * Builds a themed siege arena around base in a fixed sequence of block writes, where later steps
 * overwrite earlier ones. It floors and clears a 33 by 44 area (x from -16 to 16, z from -34 to 9,
 * five blocks of air above), walls the sides from z -30 to 9 and the back at z 9, raises a jagged
 * barrier at z -30 that leaves the three lanes open, then adds four hardpoints, two towers, a
 * central platform with a gold core and lights, and gold markers every four blocks along each
 * lane.
 */
package dev.prirofen.nightfallsiege.siege;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class SiegeArena {
    private static final int[] LANES = {-10, 0, 10};

    public static void build(ServerLevel level, BlockPos base, SiegeTheme theme) {
        for (int x = -16; x <= 16; x++) {
            for (int z = -34; z <= 9; z++) {
                boolean lane = inLane(x);
                // Java's % gives 0 for negative multiples too, so seams fall at z = -28, -21, -14,
                // -7, 0 and 7; lanes take priority over seams.
                boolean seam = z % 7 == 0;
                Block floor = lane ? Blocks.PACKED_MUD : seam ? theme.accent() : theme.wall();
                level.setBlock(base.offset(x, 0, z), floor.defaultBlockState(), Block.UPDATE_CLIENTS);
                for (int y = 1; y <= 5; y++) {
                    level.removeBlock(base.offset(x, y, z), false);
                }
            }
        }

        for (int z = -30; z <= 9; z++) {
            buildWallSegment(level, base.offset(-16, 1, z), z, theme);
            buildWallSegment(level, base.offset(16, 1, z), z, theme);
        }
        for (int x = -16; x <= 16; x++) {
            buildWallSegment(level, base.offset(x, 1, 9), x, theme);
        }

        for (int x = -16; x <= 16; x++) {
            if (inLane(x)) {
                continue;
            }
            // Height runs 2 to 5 by |x| mod 4: x = 16 gives 2, x = 15 gives 5, x = 13 gives 3, and
            // the top block of each column uses the accent.
            int height = 2 + Math.floorMod(Math.abs(x), 4);
            for (int y = 1; y <= height; y++) {
                level.setBlock(base.offset(x, y, -30), (y == height ? theme.accent() : theme.wall()).defaultBlockState(), Block.UPDATE_CLIENTS);
            }
        }

        for (int z : new int[]{-19, -7}) {
            for (int x : new int[]{-5, 5}) {
                buildHardpoint(level, base.offset(x, 1, z), theme);
            }
        }
        // Both towers sit over the side walls and are built after them, so their blocks replace
        // the wall segments they overlap; the left tower's 5-wide footprint also reaches x = -17,
        // outside the floored area.
        buildTower(level, base.offset(-15, 1, -27), 8, theme);
        buildTower(level, base.offset(15, 1, -23), 6, theme);

        for (int x = -6; x <= 6; x++) {
            for (int z = 0; z <= 8; z++) {
                level.setBlock(base.offset(x, 1, z), Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState(), Block.UPDATE_CLIENTS);
                if (Math.abs(x) == 6 || z == 8) {
                    level.setBlock(base.offset(x, 2, z), theme.wall().defaultBlockState(), Block.UPDATE_CLIENTS);
                }
            }
        }
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                level.setBlock(base.offset(x, 1, z), Blocks.GOLD_BLOCK.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
        }
        level.setBlock(base.offset(0, 2, 0), Blocks.SEA_LANTERN.defaultBlockState(), Block.UPDATE_CLIENTS);
        level.setBlock(base.offset(0, 3, 0), theme.light().defaultBlockState(), Block.UPDATE_CLIENTS);
        for (int[] offset : new int[][]{{-2, 0}, {2, 0}, {0, -2}, {0, 2}}) {
            level.setBlock(base.offset(offset[0], 2, offset[1]), Blocks.IRON_BARS.defaultBlockState(), Block.UPDATE_CLIENTS);
            level.setBlock(base.offset(offset[0], 3, offset[1]), Blocks.LANTERN.defaultBlockState(), Block.UPDATE_CLIENTS);
        }

        for (int lane : LANES) {
            // z runs -28, -24, ..., -4, giving seven gold markers per lane, all at y 1 on top of
            // the lane floor.
            for (int z = -28; z <= -2; z += 4) {
                level.setBlock(base.offset(lane, 1, z), Blocks.GOLD_BLOCK.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
        }
    }

    /**
     * Returns true when x is within 2 of a lane centre, so each lane is five blocks wide: x from
     * -12 to -8, -2 to 2 and 8 to 12.
     */
    private static boolean inLane(int x) {
        for (int lane : LANES) {
            if (Math.abs(x - lane) <= 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes four blocks upward from pos; when index mod 3 is 0 the top one is the accent,
     * otherwise it is removed again, so for example index 10 leaves three blocks and index -30
     * leaves four with an accent cap.
     */
    private static void buildWallSegment(ServerLevel level, BlockPos pos, int index, SiegeTheme theme) {
        for (int y = 0; y <= 3; y++) {
            level.setBlock(pos.above(y), (y == 3 && Math.floorMod(index, 3) == 0 ? theme.accent() : theme.wall()).defaultBlockState(), Block.UPDATE_CLIENTS);
        }
        if (Math.floorMod(index, 3) != 0) {
            level.removeBlock(pos.above(3), false);
        }
    }

    private static void buildHardpoint(ServerLevel level, BlockPos center, SiegeTheme theme) {
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                Block floor = Math.abs(x) == 2 || Math.abs(z) == 2 ? theme.accent() : Blocks.GOLD_BLOCK;
                level.setBlock(center.offset(x, 0, z), floor.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
        }
        for (int[] corner : new int[][]{{-2, -2}, {-2, 2}, {2, -2}, {2, 2}}) {
            level.setBlock(center.offset(corner[0], 1, corner[1]), Blocks.DARK_OAK_FENCE.defaultBlockState(), Block.UPDATE_CLIENTS);
            level.setBlock(center.offset(corner[0], 2, corner[1]), Blocks.LANTERN.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    /**
     * Lays a solid 5 by 5 base at y 0 and a hollow shell above it, with the top layer in the
     * accent; the removal loop then cuts a three-wide, three-tall opening in the -z face of the
     * top three layers (layers 5 to 7 for height 8), and a campfire sits one block above the top.
     */
    private static void buildTower(ServerLevel level, BlockPos center, int height, SiegeTheme theme) {
        for (int y = 0; y < height; y++) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    boolean shell = Math.abs(x) == 2 || Math.abs(z) == 2;
                    if (shell || y == 0) {
                        level.setBlock(center.offset(x, y, z), (y == height - 1 ? theme.accent() : theme.wall()).defaultBlockState(), Block.UPDATE_CLIENTS);
                    }
                }
            }
        }
        for (int y = height - 3; y < height; y++) {
            for (int x = 0; x <= 2; x++) {
                level.removeBlock(center.offset(x, y, -2), false);
            }
        }
        level.setBlock(center.above(height), Blocks.CAMPFIRE.defaultBlockState(), Block.UPDATE_CLIENTS);
    }

    private SiegeArena() {
    }
}
