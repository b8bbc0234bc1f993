// Stand-in for Minecraft's ReloadableServerRegistries: the loot tables read from data/<namespace>/loot_table/.
package net.minecraft.server;

import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Keeps raw JSON and builds a new LootTable on each lookup, unlike Minecraft, which keeps decoded
 * tables in a registry.
 */
public final class ReloadableServerRegistries {
    public static final class Holder {
        private final Map<Identifier, JsonElement> lootTables;

        public Holder(Map<Identifier, JsonElement> lootTables) { this.lootTables = lootTables; }

        /** A missing table is empty. */
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            JsonElement json = lootTables.get(key.location());
            return new LootTable(json == null ? null : json.getAsJsonObject());
        }
    }

    private ReloadableServerRegistries() {}
}
