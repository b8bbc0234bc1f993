/*
 * Fills all 36 slots, with slot 0 two short of a full gold stack, and then delivers 5 gold. Two
 * ingots top slot 0 up to 64, and the other 3 drop as an item entity at the player's block.
 */
package dev.prirofen.nightfallsiege.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.nightfallsiege.TestServer;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

final class ItemDeliveryTest {
    @Test
    void whatDoesNotFitIsDroppedAtThePlayer() {
        TestServer t = new TestServer();
        for (int slot = 1; slot < 36; slot++) t.dev.getInventory().setItem(slot, new ItemStack(Items.ARROW, 64));
        t.dev.getInventory().setItem(0, new ItemStack(Items.GOLD_INGOT, 62));
        ItemStack gold = new ItemStack(Items.GOLD_INGOT, 5);
        ItemDelivery.giveOrDrop(t.dev, gold);
        // Dev comes first in the level's entity list, so index 1 is the dropped stack.
        ItemEntity dropped = (ItemEntity) t.level.getAllEntities().get(1);
        assertTrue(dropped.getItem().is(Items.GOLD_INGOT));
        assertEquals(3, dropped.getItem().getCount());
        assertEquals(64, t.count(Items.GOLD_INGOT));
        assertEquals(t.dev.blockPosition(), dropped.blockPosition());
    }
}
