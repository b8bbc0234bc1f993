/*
 * Places a small defensive structure against the clicked face: either a barricade wall, or a rally
 * standard that also spawns a shrinking buff cloud. useOn picks the builder by kind. Each builder
 * checks that all its target blocks are replaceable before placing any of them. The stack is spent
 * only when building succeeds.
 */
package dev.prirofen.nightfallsiege.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class FieldDefenseItem extends Item {
    public enum Kind { BARRICADE, RALLY_STANDARD }
    private final Kind kind;

    public FieldDefenseItem(Kind kind, Properties properties) { super(properties); this.kind = kind; }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // The client only reports success; the building, consuming and sounds all happen on the
        // server.
        Level level = context.getLevel(); if (level.isClientSide()) return InteractionResult.SUCCESS;
        // origin is the block next to the clicked face. For example, clicking the top of a block
        // at (5, 64, 5) builds from (5, 65, 5).
        BlockPos origin = context.getClickedPos().relative(context.getClickedFace());
        boolean built = kind == Kind.BARRICADE
                ? buildBarricade(level, origin, context.getHorizontalDirection())
                : buildStandard(level, origin);
        if (!built) return InteractionResult.FAIL;
        // A use with no player also consumes the item; only players with instabuild keep it.
        if (context.getPlayer() == null || !context.getPlayer().getAbilities().instabuild) context.getItemInHand().shrink(1);
        return InteractionResult.CONSUME;
    }

    /**
     * The wall runs across the facing direction, 5 blocks wide (offsets -2 to 2 along the
     * clockwise side) and 3 high. All 15 positions are checked first, so one blocked spot returns
     * false with nothing placed.
     */
    private boolean buildBarricade(Level level, BlockPos origin, Direction facing) {
        Direction width = facing.getClockWise();
        for (int side = -2; side <= 2; side++) for (int y = 0; y <= 2; y++) {
            BlockPos pos = origin.relative(width, side).above(y);
            if (!level.getBlockState(pos).canBeReplaced()) return false;
        }
        for (int side = -2; side <= 2; side++) {
            BlockPos foot = origin.relative(width, side);
            level.setBlock(foot, Blocks.STRIPPED_DARK_OAK_LOG.defaultBlockState(), Block.UPDATE_ALL);
            level.setBlock(foot.above(), side == 0 ? Blocks.IRON_BARS.defaultBlockState() : Blocks.DARK_OAK_FENCE.defaultBlockState(), Block.UPDATE_ALL);
            // side % 2 is 0 at -2, 0 and 2, which get dripstone tips, and the offsets -1 and 1 get
            // iron bars. In Java -1 % 2 is -1, so the odd offsets never count as even.
            level.setBlock(foot.above(2), side % 2 == 0 ? Blocks.POINTED_DRIPSTONE.defaultBlockState() : Blocks.IRON_BARS.defaultBlockState(), Block.UPDATE_ALL);
        }
        level.playSound(null, origin, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1.2F, 0.62F); return true;
    }

    private boolean buildStandard(Level level, BlockPos origin) {
        // Needs a free 5-block column from the origin upward, plus the blocks east of it at
        // heights 2 to 4, which take the gold and blackstone blocks.
        for (int y = 0; y <= 4; y++) if (!level.getBlockState(origin.above(y)).canBeReplaced() || y >= 2 && !level.getBlockState(origin.above(y).east()).canBeReplaced()) return false;
        level.setBlock(origin, Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState(), Block.UPDATE_ALL);
        for (int y = 1; y <= 4; y++) level.setBlock(origin.above(y), Blocks.DARK_OAK_FENCE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(origin.above(4).east(), Blocks.GOLD_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(origin.above(3).east(), Blocks.POLISHED_BLACKSTONE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(origin.above(2).east(), Blocks.GOLD_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        AreaEffectCloud rally = new AreaEffectCloud(level, origin.getX() + 0.5, origin.getY() + 1.0, origin.getZ() + 0.5);
        // the radius shrinks to nothing over the cloud's lifetime
        rally.setRadius(7.5F); rally.setDuration(1800); rally.setRadiusPerTick(-0.004166667F); rally.setWaitTime(0);
        rally.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 100, 0));
        rally.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 100, 0));
        level.addFreshEntity(rally);
        level.playSound(null, origin, SoundEvents.GOAT_HORN_SOUND_VARIANTS.get(2).value(), SoundSource.PLAYERS, 1.2F, 0.86F);
        return true;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines,
                                TooltipFlag flag) {
        lines.accept(Component.translatable(kind == Kind.BARRICADE ? "tooltip.nightfallsiege.barricade" : "tooltip.nightfallsiege.rally_standard")
                .withStyle(ChatFormatting.GRAY));
    }
}
