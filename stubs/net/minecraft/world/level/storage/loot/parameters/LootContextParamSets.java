// Stand-in for Minecraft's LootContextParamSets: the names of the parameter sets.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {
    public static final Object CHEST = "chest";

    private LootContextParamSets() {}
}
