/*
 * Puts a stack into a player's inventory and drops whatever the inventory could not take.
 */
package dev.prirofen.nightfallsiege.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ItemDelivery {
    public static void giveOrDrop(ServerPlayer player, ItemStack stack) {
        if (!player.getInventory().add(stack) || !stack.isEmpty()) player.drop(stack, false);
    }

    private ItemDelivery() {}
}
