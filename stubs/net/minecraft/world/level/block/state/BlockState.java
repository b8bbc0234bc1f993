// Stand-in for Minecraft's BlockState: a block placed in the world; only air can be replaced.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }

    public boolean is(Block other) { return block == other; }

    /**
     * Only air; Minecraft also replaces plants and fluids.
     */
    public boolean canBeReplaced() { return block == Blocks.AIR; }
}
