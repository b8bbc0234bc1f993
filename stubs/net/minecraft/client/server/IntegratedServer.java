// Stand-in for Minecraft's IntegratedServer: the server inside the client, booted with the client's subscribers.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public final class IntegratedServer extends MinecraftServer {
    public IntegratedServer() { super(true); }
}
