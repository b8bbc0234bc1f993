/*
 * Supplies attribute sets for the mod's custom entities when the attribute creation event fires.
 * Every captain type in ModEntities.CAPTAINS gets its own freshly built copy of the captain
 * attributes, and the dawn ballista gets its own set.
 */
package dev.prirofen.nightfallsiege.event;

import dev.prirofen.nightfallsiege.entity.DawnBallistaEntity;
import dev.prirofen.nightfallsiege.entity.SiegeCaptainEntity;
import dev.prirofen.nightfallsiege.registry.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nightfallsiege", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ModBusEvents {
    @SubscribeEvent
    public static void onAttributes(EntityAttributeCreationEvent event) {
        ModEntities.CAPTAINS.values().forEach(type -> event.put(type.get(), SiegeCaptainEntity.createAttributes().build()));
        event.put(ModEntities.DAWN_BALLISTA.get(), DawnBallistaEntity.createAttributes().build());
    }

    private ModBusEvents() {}
}
