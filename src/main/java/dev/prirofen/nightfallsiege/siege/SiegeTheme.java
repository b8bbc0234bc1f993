/*
 * Defines the siege themes, each bundling a lowercase id, a chat color, three blocks and a relic
 * mob effect. SiegeManager builds translation keys from the id and styles messages with the color,
 * and texture derives a captain texture path from the same id.
 */
package dev.prirofen.nightfallsiege.siege;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public enum SiegeTheme {
    /**
     * The id is joined into translation keys and the captain texture path, so changing one means
     * renaming those keys and textures.
     */
    BONE("bone", ChatFormatting.GRAY, Blocks.BONE_BLOCK, Blocks.POLISHED_DEEPSLATE, Blocks.SOUL_LANTERN, MobEffects.SPEED),
    PLAGUE("plague", ChatFormatting.GREEN, Blocks.MOSSY_STONE_BRICKS, Blocks.DEEPSLATE_TILES, Blocks.SEA_LANTERN, MobEffects.REGENERATION),
    ECLIPSE("eclipse", ChatFormatting.DARK_PURPLE, Blocks.OBSIDIAN, Blocks.POLISHED_BLACKSTONE_BRICKS, Blocks.CRYING_OBSIDIAN, MobEffects.RESISTANCE);

    private final String id; private final ChatFormatting color; private final Block accent; private final Block wall; private final Block light; private final Holder<MobEffect> relicEffect;
    SiegeTheme(String id, ChatFormatting color, Block accent, Block wall, Block light, Holder<MobEffect> relicEffect) { this.id = id; this.color = color; this.accent = accent; this.wall = wall; this.light = light; this.relicEffect = relicEffect; }
    public String id() { return id; }
    public ChatFormatting color() { return color; }
    public Block accent() { return accent; }
    public Block wall() { return wall; }
    public Block light() { return light; }
    public Holder<MobEffect> relicEffect() { return relicEffect; }
    /**
     * For ECLIPSE this gives nightfallsiege:textures/entity/captain_eclipse.png.
     */
    public Identifier texture() { return Identifier.fromNamespaceAndPath("nightfallsiege", "textures/entity/captain_" + id + ".png"); }
}
