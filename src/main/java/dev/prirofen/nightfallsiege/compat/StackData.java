/*
 * Reads and writes an item stack's custom-data component as a compound tag. Every reader starts
 * from `root`, which returns a copy of the stored tag, or of the empty component when none exists.
 * Edits to that tag reach the stack only through `set` or `setRoot`, which store the whole root
 * again.
 */
package dev.prirofen.nightfallsiege.compat;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class StackData {
    public static boolean hasTag(ItemStack stack) {
        return !stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).isEmpty();
    }

    public static CompoundTag root(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    public static boolean contains(ItemStack stack, String key) {
        return root(stack).contains(key);
    }

    /**
     * Never stores anything: a missing or non-compound child comes back as a new empty tag that
     * the caller must pass to `set` to keep.
     */
    public static CompoundTag getOrCreate(ItemStack stack, String key) {
        CompoundTag root = root(stack);
        return root.getCompound(key).orElseGet(CompoundTag::new);
    }

    public static void set(ItemStack stack, String key, CompoundTag child) {
        // The root is re-read and rewritten as a whole, so other keys on the stack survive and
        // only `key` is replaced.
        CompoundTag root = root(stack);
        root.put(key, child);
        CustomData.set(DataComponents.CUSTOM_DATA, stack, root);
    }

    public static void setRoot(ItemStack stack, CompoundTag root) {
        CustomData.set(DataComponents.CUSTOM_DATA, stack, root);
    }

    private StackData() {
    }
}
