// Stand-in for Forge's FMLJavaModLoadingContext: the bus group a mod registers on. No config file is read, so each config value keeps its default until set.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.config.ModConfig;

public final class FMLJavaModLoadingContext {
    public BusGroup getModBusGroup() { return BusGroup.DEFAULT; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {}
}
