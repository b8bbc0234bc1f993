// Stand-in for Minecraft's client: the integrated server, the local player Dev and its level, the renderers, and the tick; nothing is drawn.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final File gameDirectory;
    public LocalPlayer player;
    public ClientLevel level;
    public Object screen;
    private final IntegratedServer server = new IntegratedServer();
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
    private final Map<EntityType<?>, MobRenderer<?, ?, ?>> renderers = new HashMap<>();
    private boolean running = true;

    public Minecraft(File gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
        BusGroup.DEFAULT.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        BusGroup.DEFAULT.post(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers);
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        // A player named Dev joins as soon as the client is built, so player and level are set
        // from the start, unlike Minecraft, where both stay null until a world loads.
        player = new LocalPlayer(server.join("Dev", 4));
        level = new ClientLevel(server.overworld());
    }

    public static Minecraft getInstance() { return instance; }

    public IntegratedServer getSingleplayerServer() { return server; }

    public RenderTarget getMainRenderTarget() { return mainRenderTarget; }

    public MobRenderer<?, ?, ?> getEntityRenderer(EntityType<?> type) { return renderers.get(type); }

    public void setScreen(Object screen) { this.screen = screen; }

    public void stop() { running = false; }

    public boolean isRunning() { return running; }

    /** Host: one client tick, with the server's tick inside it, then the render pass of every entity that has a renderer. */
    public void runTick() {
        BusGroup.DEFAULT.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // The integrated server ticks here, inside the client tick, while in Minecraft it runs on
        // its own thread.
        server.tickServer();
        BusGroup.DEFAULT.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        for (Entity entity : server.overworld().getAllEntities()) {
            MobRenderer<?, ?, ?> renderer = renderers.get(entity.getType());
            if (renderer != null) renderer.render(entity);
        }
    }
}
