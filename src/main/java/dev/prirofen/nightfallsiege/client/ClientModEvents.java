/*
 * Client-only listener on the mod bus that wires up models and renderers. One event registers the
 * layer definitions for both models, and the other binds a renderer to each entity type; those
 * renderers bake the layers in their constructors.
 */
package dev.prirofen.nightfallsiege.client;

import dev.prirofen.nightfallsiege.NightfallSiege;
import dev.prirofen.nightfallsiege.registry.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = NightfallSiege.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    @SubscribeEvent
    public static void onLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(SiegeCaptainModel.LAYER, SiegeCaptainModel::createBodyLayer);
        event.registerLayerDefinition(DawnBallistaModel.LAYER, DawnBallistaModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void onRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each themed captain entity type gets its own renderer instance carrying that theme. The
        // theme decides texture and base scale, while all themes share one model layer.
        ModEntities.CAPTAINS.forEach((theme, type) -> event.registerEntityRenderer(type.get(), context -> new SiegeCaptainRenderer(context, theme)));
        event.registerEntityRenderer(ModEntities.DAWN_BALLISTA.get(), DawnBallistaRenderer::new);
    }

    private ClientModEvents() {
    }
}
