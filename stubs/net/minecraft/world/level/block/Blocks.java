// Stand-in for Minecraft's Blocks: the vanilla blocks the mod places.
package net.minecraft.world.level.block;

/**
 * Bare blocks with no properties, registry ids or state properties, so lantern hanging, fence
 * links and log axis are not kept.
 */
public final class Blocks {
    public static final Block AIR = new Block();
    public static final Block PACKED_MUD = new Block();
    public static final Block GOLD_BLOCK = new Block();
    public static final Block SEA_LANTERN = new Block();
    public static final Block SOUL_LANTERN = new Block();
    public static final Block LANTERN = new Block();
    public static final Block IRON_BARS = new Block();
    public static final Block DARK_OAK_FENCE = new Block();
    public static final Block STRIPPED_DARK_OAK_LOG = new Block();
    public static final Block POINTED_DRIPSTONE = new Block();
    public static final Block CAMPFIRE = new Block();
    public static final Block BONE_BLOCK = new Block();
    public static final Block POLISHED_DEEPSLATE = new Block();
    public static final Block MOSSY_STONE_BRICKS = new Block();
    public static final Block DEEPSLATE_TILES = new Block();
    public static final Block OBSIDIAN = new Block();
    public static final Block CRYING_OBSIDIAN = new Block();
    public static final Block POLISHED_BLACKSTONE = new Block();
    public static final Block POLISHED_BLACKSTONE_BRICKS = new Block();
    public static final Block POLISHED_BASALT = new Block();

    private Blocks() {}
}
