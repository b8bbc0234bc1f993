// Stand-in for Forge's TickEvent: posted at the start and end of each server and client tick.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;

public abstract class TickEvent {
    public enum Phase { START, END }

    public final Phase phase;

    protected TickEvent(Phase phase) { this.phase = phase; }

    public static final class ServerTickEvent extends TickEvent {
        private final MinecraftServer server;

        public ServerTickEvent(Phase phase, MinecraftServer server) { super(phase); this.server = server; }

        public MinecraftServer getServer() { return server; }
    }

    public static final class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(phase); }
    }
}
