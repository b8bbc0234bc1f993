/*
 * Connects the mod to Forge events. At the end of each server tick it advances SiegeManager, and
 * it passes every living death to SiegeManager before rolling for a shard drop. On each resource
 * reload it registers a new WaveDefinitionManager, so wave data is read again. The handlers keep
 * no state of their own; all siege state sits behind SiegeManager's static calls.
 */
package dev.prirofen.nightfallsiege.event;

import dev.prirofen.nightfallsiege.config.NSConfig;
import dev.prirofen.nightfallsiege.data.WaveDefinitionManager;
import dev.prirofen.nightfallsiege.registry.ModItems;
import dev.prirofen.nightfallsiege.siege.SiegeManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nightfallsiege")
public final class SiegeEvents {
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so the siege advances once per tick rather than twice.
        if (event.phase == TickEvent.Phase.END) SiegeManager.tick(event.getServer());
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity(); SiegeManager.onDeath(entity);
        // A drop needs a Monster victim on the server whose damage source has a Player as its
        // entity. nextDouble lies in [0, 1), so a chance of 1.0 always drops and 0.0 never does.
        if (entity instanceof Monster && event.getSource().getEntity() instanceof Player && entity.level() instanceof ServerLevel level
                && entity.getRandom().nextDouble() < NSConfig.SHARD_DROP_CHANCE.get()) entity.spawnAtLocation(level, new ItemStack(ModItems.NIGHT_SHARD.get()));
    }

    @SubscribeEvent
    public static void onReload(AddReloadListenerEvent event) {
        event.addListener(new WaveDefinitionManager());
    }

    private SiegeEvents() {}
}
