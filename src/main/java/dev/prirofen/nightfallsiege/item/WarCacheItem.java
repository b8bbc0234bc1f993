/*
 * When used, rolls a loot table chosen by the cache's stored theme and its fixed difficulty, and
 * hands the results to the player. The difficulty comes from the item instance, while the theme
 * lives in the stack's data and is written by setTheme and read by theme(). use builds the
 * loot-table key from both ids, rolls it with chest parameters, delivers every stack, then
 * consumes the cache.
 */
package dev.prirofen.nightfallsiege.item;

import dev.prirofen.nightfallsiege.compat.StackData;
import dev.prirofen.nightfallsiege.siege.SiegeDifficulty;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;
import dev.prirofen.nightfallsiege.util.ItemDelivery;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public final class WarCacheItem extends Item {
    private static final String THEME = "SiegeTheme";
    /**
     * Fixed for each item instance, so each difficulty needs its own item, while the theme can
     * vary from stack to stack.
     */
    private final SiegeDifficulty difficulty;

    public WarCacheItem(SiegeDifficulty difficulty, Properties properties) { super(properties); this.difficulty = difficulty; }

    public SiegeDifficulty difficulty() { return difficulty; }

    public static void setTheme(ItemStack stack, SiegeTheme theme) {
        CompoundTag root = StackData.root(stack); root.putString(THEME, theme.id()); StackData.setRoot(stack, root);
    }

    /**
     * The stored id is upper-cased and looked up as an enum constant name. A missing tag reads as
     * "bone", and any unknown name falls back to BONE, so this never returns null. Reading back
     * what setTheme wrote therefore depends on each id matching its constant's name in upper case.
     */
    public static SiegeTheme theme(ItemStack stack) {
        try { return SiegeTheme.valueOf(StackData.root(stack).getStringOr(THEME, "bone").toUpperCase(Locale.ROOT)); }
        catch (IllegalArgumentException exception) { return SiegeTheme.BONE; }
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            SiegeTheme theme = theme(stack); ServerLevel serverLevel = serverPlayer.level();
            // Keys take the form nightfallsiege:gameplay/cache/<theme id>/<difficulty id>, giving
            // one table per theme and difficulty pair.
            Identifier id = Identifier.fromNamespaceAndPath("nightfallsiege", "gameplay/cache/" + theme.id() + "/" + difficulty.id());
            LootTable table = serverLevel.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, id));
            // The player's position is the loot origin and the player is the this-entity. Their
            // luck feeds any luck-dependent rolls.
            LootParams params = new LootParams.Builder(serverLevel).withParameter(LootContextParams.ORIGIN, player.position())
                    .withParameter(LootContextParams.THIS_ENTITY, player).withLuck(player.getLuck()).create(LootContextParamSets.CHEST);
            List<ItemStack> rewards = table.getRandomItems(params);
            // Rewards that don't fit in the inventory are still delivered through giveOrDrop.
            rewards.forEach(reward -> ItemDelivery.giveOrDrop(serverPlayer, reward));
            if (!player.getAbilities().instabuild) stack.shrink(1);
            serverLevel.playSound(null, player.blockPosition(), SoundEvents.CHEST_OPEN, SoundSource.PLAYERS, 0.8F,
                    0.85F + difficulty.level() * 0.1F);
            // The count is the number of stacks rolled, not the total number of items.
            player.sendSystemMessage(Component.translatable("message.nightfallsiege.cache_opened", rewards.size(),
                    Component.translatable("theme.nightfallsiege." + theme.id())).withStyle(theme.color()));
            return InteractionResult.CONSUME;
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean isFoil(ItemStack stack) { return difficulty != SiegeDifficulty.WATCH || super.isFoil(stack); }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip,
                                TooltipFlag flag) {
        SiegeTheme theme = theme(stack);
        tooltip.accept(Component.translatable("tooltip.nightfallsiege.cache_theme", Component.translatable("theme.nightfallsiege." + theme.id()))
                .withStyle(theme.color()));
        tooltip.accept(Component.translatable("tooltip.nightfallsiege.cache_open").withStyle(ChatFormatting.GRAY));
    }
}
