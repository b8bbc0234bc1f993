/*
 * Uses a whole stack of eight Assault caches set to the Plague theme. It checks that each use
 * spends one cache, and that the spoils come only from that theme and difficulty's table. It also
 * checks that the roll count is announced and that the tooltip's first line names the theme.
 */
package dev.prirofen.nightfallsiege.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.nightfallsiege.TestServer;
import dev.prirofen.nightfallsiege.registry.ModItems;
import dev.prirofen.nightfallsiege.siege.SiegeDifficulty;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.junit.jupiter.api.Test;

final class WarCacheItemTest {
    @Test
    void cachesGiveTheirThemeAndDifficultyTable() {
        TestServer t = new TestServer();
        // Seeding the level's random fixes every roll, so the gold-ingot check below holds for
        // seed 7.
        t.level.getRandom().setSeed(7);
        ItemStack cache = new ItemStack(ModItems.CACHES.get(SiegeDifficulty.ASSAULT).get(), 8);
        WarCacheItem.setTheme(cache, SiegeTheme.PLAGUE);
        t.dev.getInventory().setItem(0, cache);
        // Each use takes one cache from the stack of eight, so the stack is empty after the loop.
        for (int i = 0; i < 8; i++) assertEquals(InteractionResult.CONSUME, cache.getItem().use(t.level, t.dev, InteractionHand.MAIN_HAND));
        assertTrue(cache.isEmpty());
        // plague/assault: 3 rolls of these six items
        assertTrue(t.received("The war cache yields 3 spoils of the Plague siege"));
        List<Item> table = List.of(ModItems.NIGHT_SHARD.get(), Items.GOLD_INGOT, ModItems.DAWN_REQUISITION.get(),
                ModItems.BARRICADE_KIT.get(), ModItems.BALLISTA_KIT.get(), ModItems.RALLY_STANDARD.get());
        // Slot 0 held the cache and is now empty, so any filled slot among the 36 must hold an
        // item from the table.
        for (int slot = 0; slot < 36; slot++) {
            ItemStack stack = t.dev.getInventory().getItem(slot);
            assertTrue(stack.isEmpty() || table.contains(stack.getItem()));
        }
        assertTrue(t.count(Items.GOLD_INGOT) > 0);
        List<Component> lines = new ArrayList<>();
        cache.getItem().appendHoverText(cache, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        assertEquals("Spoils of the Plague siege", lines.get(0).getString());
    }
}
