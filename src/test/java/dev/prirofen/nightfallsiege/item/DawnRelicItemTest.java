/*
 * Checks that a plague relic gives regeneration only while held in the main hand, gives no speed,
 * and names its effect in the tooltip.
 */
package dev.prirofen.nightfallsiege.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.prirofen.nightfallsiege.TestServer;
import dev.prirofen.nightfallsiege.registry.ModItems;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.junit.jupiter.api.Test;

final class DawnRelicItemTest {
    @Test
    void relicGivesItsEffectOnlyFromTheMainHand() {
        TestServer t = new TestServer();
        ItemStack relic = new ItemStack(ModItems.RELICS.get(SiegeTheme.PLAGUE).get());
        t.dev.getInventory().setItem(1, relic);
        // Forty ticks in slot 1 while another slot is selected give nothing.
        t.tick(40);
        assertNull(t.dev.getEffect(MobEffects.REGENERATION));
        // Selecting slot 1 puts the relic in the main hand.
        t.dev.getInventory().setSelectedSlot(1);
        t.tick(40);
        assertEquals(0, t.dev.getEffect(MobEffects.REGENERATION).getAmplifier());
        assertNull(t.dev.getEffect(MobEffects.SPEED));
        List<Component> lines = new ArrayList<>();
        relic.getItem().appendHoverText(relic, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        // The expected text ends in the effect's translation key, not a translated name.
        assertEquals("Hold to gain effect.minecraft.regeneration", lines.get(0).getString());
    }
}
