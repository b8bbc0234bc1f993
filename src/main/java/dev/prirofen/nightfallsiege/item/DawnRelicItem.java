/*
 * A relic item that always glints and is tied to one siege theme. It grants that theme's effect to
 * a player holding it in the main hand, and its tooltip names the effect in the theme's colour.
 */
package dev.prirofen.nightfallsiege.item;

import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public final class DawnRelicItem extends Item {
    private final SiegeTheme theme;

    public DawnRelicItem(SiegeTheme theme, Properties properties) {
        super(properties);
        this.theme = theme;
    }

    public SiegeTheme theme() { return theme; }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
        // Fires every 40 ticks of the player's own tick count. The 100-tick effect is therefore
        // refreshed about 60 ticks before it would expire, so it stays on without a gap while the
        // relic is held. The effect is amplifier 0 and ambient, with particles hidden and its icon
        // shown.
        if (slot == EquipmentSlot.MAINHAND && entity instanceof Player player && player.tickCount % 40 == 0) {
            player.addEffect(new MobEffectInstance(theme.relicEffect(), 100, 0, true, false, true));
        }
    }

    @Override
    public boolean isFoil(ItemStack stack) { return true; }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip,
                                TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.nightfallsiege.relic", theme.relicEffect().value().getDisplayName())
                .withStyle(theme.color()));
    }
}
