// Stand-in for Minecraft's BlockBehaviour: the block properties builder.
package net.minecraft.world.level.block.state;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
    public static final class Properties {
        public static Properties of() { return new Properties(); }

        public Properties setId(ResourceKey<Block> id) { return this; }
    }
}
