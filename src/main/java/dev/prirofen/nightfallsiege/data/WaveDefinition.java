/*
 * Immutable record for one siege wave entry, parsed from a JSON object. It holds the theme, the
 * wave number, the mob id, how many to spawn and whether the entry is a captain.
 */
package dev.prirofen.nightfallsiege.data;

import com.google.gson.JsonObject;

import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.Locale;

import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;

public record WaveDefinition(Identifier id, SiegeTheme theme, int wave, Identifier mob, int count, boolean captain) {
    public static WaveDefinition parse(Identifier id, JsonObject json) {
        // The theme string is upper-cased before `valueOf`, so "plague" matches PLAGUE; an unknown
        // name throws IllegalArgumentException.
        SiegeTheme theme = SiegeTheme.valueOf(GsonHelper.getAsString(json, "theme").toUpperCase(Locale.ROOT));
        int wave = GsonHelper.getAsInt(json, "wave");
        if (wave < 1 || wave > 5) {
            throw new IllegalArgumentException("wave must be 1..5");
        }

        // Missing fields fall back to defaults: mob minecraft:zombie, count 3, captain false.
        Identifier mob = Identifier.parse(GsonHelper.getAsString(json, "mob", "minecraft:zombie"));
        // A count of 0 or below becomes 1, so every entry spawns at least one mob.
        int count = Math.max(1, GsonHelper.getAsInt(json, "count", 3));
        boolean captain = GsonHelper.getAsBoolean(json, "captain", false);
        return new WaveDefinition(id, theme, wave, mob, count, captain);
    }
}
