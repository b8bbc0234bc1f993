/*
 * Mod entry point: the loader constructs this class with its loading context. The constructor
 * passes the mod bus group to the entity, item and creative-tab registration helpers, then
 * registers the common config spec.
 */
package dev.prirofen.nightfallsiege;

import com.mojang.logging.LogUtils;

import dev.prirofen.nightfallsiege.config.NSConfig;
import dev.prirofen.nightfallsiege.registry.ModCreativeTabs;
import dev.prirofen.nightfallsiege.registry.ModEntities;
import dev.prirofen.nightfallsiege.registry.ModItems;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(NightfallSiege.MOD_ID)
public final class NightfallSiege {
    /**
     * Namespace for the model layer locations and texture identifiers built in the client classes.
     */
    public static final String MOD_ID = "nightfallsiege";
    public static final Logger LOGGER = LogUtils.getLogger();

    public NightfallSiege(FMLJavaModLoadingContext context) {
        BusGroup bus = context.getModBusGroup();
        ModEntities.register(bus);
        ModItems.register(bus);
        ModCreativeTabs.register(bus);
        context.registerConfig(ModConfig.Type.COMMON, NSConfig.SPEC);
    }
}
