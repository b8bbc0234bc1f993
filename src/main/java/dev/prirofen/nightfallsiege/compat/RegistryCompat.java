/*
 * Static helpers that build item and block property objects already carrying the registry key made
 * from a namespace and path. The block-item variant starts from the item properties and then
 * switches to the block's description prefix for its name.
 */
package dev.prirofen.nightfallsiege.compat;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class RegistryCompat {
    public static Item.Properties itemProperties(String modId, String path) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(modId, path)));
    }

    public static Item.Properties blockItemProperties(String modId, String path) {
        return itemProperties(modId, path).useBlockDescriptionPrefix();
    }

    /**
     * The key is created in the block registry, so a block and its item can share one namespace
     * and path without clashing.
     */
    public static BlockBehaviour.Properties blockProperties(String modId, String path) {
        return BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(modId, path)));
    }

    private RegistryCompat() {
    }
}
