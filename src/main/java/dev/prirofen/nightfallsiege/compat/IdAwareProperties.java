/*
 * Binds a registry key to the current thread for the length of one factory call, so code inside
 * that call can build Item or Block properties already set to that key. withItem and withBlock set
 * the key, run the factory, then remove it. item() and block() read the key and throw
 * IllegalStateException when no key is bound.
 */
package dev.prirofen.nightfallsiege.compat;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Supplies exact registry identity during deferred registration. */
public final class IdAwareProperties {
    /**
     * These are per-thread, so a registration on one thread never sees another thread's key, and
     * item and block keys are held apart.
     */
    private static final ThreadLocal<ResourceKey<Item>> ITEM_KEY = new ThreadLocal<>();
    private static final ThreadLocal<ResourceKey<Block>> BLOCK_KEY = new ThreadLocal<>();

    public static Item.Properties item() {
        ResourceKey<Item> key = ITEM_KEY.get();
        if (key == null) {
            throw new IllegalStateException("Item properties requested outside registration");
        }
        return new Item.Properties().setId(key);
    }

    public static BlockBehaviour.Properties block() {
        ResourceKey<Block> key = BLOCK_KEY.get();
        if (key == null) {
            throw new IllegalStateException("Block properties requested outside registration");
        }
        return BlockBehaviour.Properties.of().setId(key);
    }

    static <T> T withItem(Identifier id, Supplier<? extends T> factory) {
        ITEM_KEY.set(ResourceKey.create(Registries.ITEM, id));
        try {
            return factory.get();
        } finally {
            ITEM_KEY.remove();
        }
    }

    static <T> T withBlock(Identifier id, Supplier<? extends T> factory) {
        BLOCK_KEY.set(ResourceKey.create(Registries.BLOCK, id));
        try {
            return factory.get();
        } finally {
            BLOCK_KEY.remove();
        }
    }

    private IdAwareProperties() {
    }
}
