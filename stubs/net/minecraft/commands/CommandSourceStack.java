// Stand-in for Minecraft's CommandSourceStack: the player who typed a command.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public final class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }

    /**
     * Never throws, unlike Minecraft.
     */
    public ServerPlayer getPlayerOrException() { return player; }

    public boolean hasPermission(int level) { return player.hasPermissions(level); }
}
