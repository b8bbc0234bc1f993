// Stand-in for Minecraft's PlayerList: the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer getPlayer(UUID id) { return players.stream().filter(player -> player.getUUID().equals(id)).findFirst().orElse(null); }

    /**
     * Reaches only the listed players; Minecraft also logs the message to the server console.
     */
    public void broadcastSystemMessage(Component message, boolean actionBar) { players.forEach(player -> player.sendSystemMessage(message, actionBar)); }
}
