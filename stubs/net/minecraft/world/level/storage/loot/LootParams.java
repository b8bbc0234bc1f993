// Stand-in for Minecraft's LootParams: the level the loot is rolled in; the tables here have no conditions, so parameters and luck are not kept.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

public final class LootParams {
    private final ServerLevel level;

    private LootParams(ServerLevel level) { this.level = level; }

    public ServerLevel getLevel() { return level; }

    public static final class Builder {
        private final ServerLevel level;

        public Builder(ServerLevel level) { this.level = level; }

        public Builder withParameter(Object key, Object value) { return this; }

        public Builder withLuck(float luck) { return this; }

        public LootParams create(Object paramSet) { return new LootParams(level); }
    }
}
