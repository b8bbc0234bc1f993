// Stand-in for Minecraft's ServerPlayer: a named player on the server, with a permission level and a game mode.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public final class ServerPlayer extends Player {
    private final int permissionLevel;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, String name, int permissionLevel) { super(level, name); this.permissionLevel = permissionLevel; }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    public boolean hasPermissions(int level) { return permissionLevel >= level; }

    /**
     * Only instabuild follows the mode here; Minecraft also sets flying and other abilities.
     */
    public void setGameMode(GameType gameMode) { this.gameMode = gameMode; getAbilities().instabuild = gameMode == GameType.CREATIVE; }

    @Override
    public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
}
