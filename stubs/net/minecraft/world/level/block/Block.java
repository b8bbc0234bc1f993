// Stand-in for Minecraft's Block: a kind of block and its one state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;
    private final BlockState defaultState = new BlockState(this);

    public BlockState defaultBlockState() { return defaultState; }
}
