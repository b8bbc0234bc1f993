// Stand-in for Minecraft's ClientLevel: client and server are one process here, so it reads the server's level.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public final class ClientLevel {
    private final ServerLevel level;

    public ClientLevel(ServerLevel level) { this.level = level; }

    public Entity getEntity(int id) { return level.getEntity(id); }
}
