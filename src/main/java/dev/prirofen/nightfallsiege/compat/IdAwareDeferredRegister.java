/*
 * Builds DeferredRegister instances for items and blocks whose register(name, supplier) overload
 * runs the supplier inside IdAwareProperties with the ID the register assigns. Constructors called
 * from that supplier can then ask IdAwareProperties for properties that already carry their
 * registry key.
 */
package dev.prirofen.nightfallsiege.compat;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registers constructors against the same ID the DeferredRegister assigns. */
public final class IdAwareDeferredRegister {
    public static DeferredRegister<Item> items(String namespace) {
        return new Items(namespace);
    }

    public static DeferredRegister<Block> blocks(String namespace) {
        return new Blocks(namespace);
    }

    private IdAwareDeferredRegister() {
    }

    private static final class Items extends DeferredRegister<Item> {
        private Items(String namespace) { super(Registries.ITEM, namespace); }

        @Override
        public <I extends Item> DeferredHolder<Item, I> register(String name, Supplier<? extends I> factory) {
            // The no-ID supplier is wrapped in the ID-taking overload, so the factory runs only
            // when the register applies this function, and the item key is bound to the thread for
            // that call.
            return super.register(name, id -> IdAwareProperties.withItem(id, factory));
        }
    }

    private static final class Blocks extends DeferredRegister<Block> {
        private Blocks(String namespace) { super(Registries.BLOCK, namespace); }

        @Override
        public <B extends Block> DeferredHolder<Block, B> register(String name, Supplier<? extends B> factory) {
            // Blocks use the same wrapping, binding the block key instead of the item key.
            return super.register(name, id -> IdAwareProperties.withBlock(id, factory));
        }
    }
}
