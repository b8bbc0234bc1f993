// Stand-in for Minecraft's ServerLevel: the overworld of the stand-in server. Weather and particles only change what a screen shows, so they are not kept.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public final class ServerLevel extends Level {
    private static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.withDefaultNamespace("dimension"), Identifier.withDefaultNamespace("overworld"));
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }

    public ResourceKey<Level> dimension() { return OVERWORLD; }

    public List<ServerPlayer> players() { return getAllEntities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }

    public void setWeatherParameters(int clearTime, int rainTime, boolean raining, boolean thundering) {}

    /**
     * Always 0 here; Minecraft returns how many players the particles went to.
     */
    public int sendParticles(Object particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) { return 0; }
}
