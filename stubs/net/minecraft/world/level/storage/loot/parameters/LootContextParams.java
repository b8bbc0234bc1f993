// Stand-in for Minecraft's LootContextParams: the names of the loot parameters.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParams {
    public static final Object ORIGIN = "origin";
    public static final Object THIS_ENTITY = "this_entity";

    private LootContextParams() {}
}
