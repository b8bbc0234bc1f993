// Stand-in for Minecraft's ServerBossEvent: a boss bar only shows on a screen, so nothing is kept.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public final class ServerBossEvent extends BossEvent {
    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {}

    public void setName(Component name) {}

    public void setProgress(float progress) {}

    /**
     * Nothing is sent here; in Minecraft this shows the bar to the player.
     */
    public void addPlayer(ServerPlayer player) {}

    public void removeAllPlayers() {}
}
