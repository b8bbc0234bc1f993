/*
 * Registers one creative-mode tab under the mod's namespace, using the siege sigil as its icon and
 * listing items in ModItems.CREATIVE_ORDER order; register(bus) must be called for the deferred
 * tab to exist.
 */
package dev.prirofen.nightfallsiege.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "nightfallsiege");

    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("creativetab.nightfallsiege.main"))
            .icon(() -> ModItems.SIEGE_SIGIL.get().getDefaultInstance())
            .displayItems((parameters, output) -> ModItems.CREATIVE_ORDER.forEach(item -> output.accept(item.get())))
            .build());

    public static void register(BusGroup bus) {
        TABS.register(bus);
    }

    private ModCreativeTabs() {
    }
}
