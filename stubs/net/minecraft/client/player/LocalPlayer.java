// Stand-in for Minecraft's LocalPlayer: client and server are one process here, so it reads and turns the server's player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public final class LocalPlayer {
    private final ServerPlayer player;

    public LocalPlayer(ServerPlayer player) { this.player = player; }

    public UUID getUUID() { return player.getUUID(); }

    public Vec3 getEyePosition() { return player.getEyePosition(); }

    public void setYRot(float yRot) { player.setYRot(yRot); }

    public void setYHeadRot(float yHeadRot) { player.setYHeadRot(yHeadRot); }

    public void setXRot(float xRot) { player.setXRot(xRot); }
}
