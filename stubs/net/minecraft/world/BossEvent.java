// Stand-in for Minecraft's BossEvent: the colours and overlays of a boss bar.
package net.minecraft.world;

public abstract class BossEvent {
    public enum BossBarColor { WHITE, GREEN, PURPLE }

    public enum BossBarOverlay { NOTCHED_10 }
}
