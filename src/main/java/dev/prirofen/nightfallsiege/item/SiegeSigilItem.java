/*
 * Stores a siege difficulty in the stack's data and either changes it or spends itself to start a
 * siege. A plain use advances the difficulty. A sneaking use starts a siege at the stored
 * difficulty with a random theme. The tooltip reads the same stored value. difficulty() and
 * setDifficulty() are the only read and write path, and the dev kit command also uses them.
 */
package dev.prirofen.nightfallsiege.item;

import dev.prirofen.nightfallsiege.compat.StackData;
import dev.prirofen.nightfallsiege.siege.SiegeDifficulty;
import dev.prirofen.nightfallsiege.siege.SiegeManager;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public final class SiegeSigilItem extends Item {
    private static final String DIFFICULTY = "SiegeDifficulty";

    public SiegeSigilItem(Properties properties) { super(properties); }

    public static SiegeDifficulty difficulty(ItemStack stack) {
        // A missing tag reads as 1, and stored values below 1 are raised to 1 before the lookup;
        // larger values are passed on unchanged.
        return SiegeDifficulty.byLevel(Math.max(1, StackData.root(stack).getIntOr(DIFFICULTY, 1)));
    }

    public static void setDifficulty(ItemStack stack, SiegeDifficulty difficulty) {
        // The edited tag is handed back through setRoot so that the change lands on the stack.
        CompoundTag root = StackData.root(stack); root.putInt(DIFFICULTY, difficulty.level()); StackData.setRoot(stack, root);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        SiegeDifficulty current = difficulty(stack);
        if (!player.isShiftKeyDown()) {
            // level % 3 + 1 steps 1 to 2, 2 to 3, and 3 back to 1.
            SiegeDifficulty next = SiegeDifficulty.byLevel(current.level() % 3 + 1); setDifficulty(stack, next);
            player.sendSystemMessage(Component.translatable("message.nightfallsiege.sigil_attuned", Component.translatable("difficulty.nightfallsiege." + next.id()))
                    .withStyle(ChatFormatting.GOLD));
            level.playSound(null, player.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 0.45F,
                    0.75F + next.level() * 0.16F);
            // The four-tick cooldown keeps a held use button from cycling through several steps at
            // once.
            player.getCooldowns().addCooldown(stack, 4);
            return InteractionResult.CONSUME;
        }
        if (player instanceof ServerPlayer serverPlayer) {
            // The theme is drawn uniformly from all enum constants. The sigil is spent only when
            // SiegeManager.start accepts the siege, and players with instabuild keep it.
            SiegeTheme theme = SiegeTheme.values()[serverPlayer.getRandom().nextInt(SiegeTheme.values().length)];
            if (SiegeManager.start(serverPlayer, theme, current)) {
                if (!player.getAbilities().instabuild) stack.shrink(1);
                return InteractionResult.CONSUME;
            }
        }
        // Reached when the start is refused or the player is not a server player; the bass note
        // marks the failure.
        level.playSound(null, player.blockPosition(), SoundEvents.NOTE_BLOCK_BASS.get(), SoundSource.PLAYERS, 0.55F, 0.65F);
        return InteractionResult.FAIL;
    }

    @Override
    public boolean isFoil(ItemStack stack) { return true; }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip,
                                TooltipFlag flag) {
        SiegeDifficulty difficulty = difficulty(stack);
        tooltip.accept(Component.translatable("tooltip.nightfallsiege.sigil_difficulty", Component.translatable("difficulty.nightfallsiege." + difficulty.id()))
                .withStyle(ChatFormatting.GOLD));
        tooltip.accept(Component.translatable("tooltip.nightfallsiege.sigil_cycle").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.nightfallsiege.sigil_start").withStyle(ChatFormatting.DARK_GRAY));
    }
}
