// Stand-in for Minecraft's Inventory: 36 slots, the selected one in the main hand; add merges stacks, then fills empty slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class Inventory {
    /**
     * Main slots only; Minecraft's inventory also holds armor and offhand.
     */
    public static final int SIZE = 36;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(SIZE, ItemStack.EMPTY));
    private int selected;

    public ItemStack getItem(int slot) { return items.get(slot); }

    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    public int getSelectedSlot() { return selected; }

    public void setSelectedSlot(int slot) { selected = slot; }

    /** Takes what fits from the stack; true when any of it did. */
    public boolean add(ItemStack stack) {
        int count = stack.getCount();
        for (ItemStack slot : items) {
            if (stack.isEmpty()) break;
            if (slot.isEmpty() || !ItemStack.isSameItemSameComponents(slot, stack)) continue;
            int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
            slot.grow(moved);
            stack.shrink(moved);
        }
        for (int slot = 0; slot < SIZE && !stack.isEmpty(); slot++) if (items.get(slot).isEmpty()) items.set(slot, stack.split(Math.min(stack.getCount(), stack.getMaxStackSize())));
        return stack.getCount() < count;
    }
}
