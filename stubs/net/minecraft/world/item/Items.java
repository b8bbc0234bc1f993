// Stand-in for Minecraft's Items: the vanilla items that the mod and its loot tables name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item ARROW = register("arrow");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item ENDER_PEARL = register("ender_pearl");

    private static Item register(String id) {
        Item item = new Item(new Item.Properties());
        BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(id), item);
        return item;
    }

    private Items() {}
}
