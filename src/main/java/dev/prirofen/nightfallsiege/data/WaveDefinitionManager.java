/*
 * Reload listener that loads every JSON file under the "siege_wave" resource directory into
 * WaveDefinition records. On each resource reload, `apply` parses the files in id order, logs and
 * skips any file that fails, then swaps in a new immutable list. The static `forWave` and `all`
 * methods read whichever list the latest reload published.
 */
package dev.prirofen.nightfallsiege.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import dev.prirofen.nightfallsiege.NightfallSiege;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public final class WaveDefinitionManager extends SimpleJsonResourceReloadListener<JsonElement> {
    private static final Gson GSON = new GsonBuilder().create();
    /**
     * Replaced as a whole on each reload rather than mutated, so a reader on another thread sees
     * either the old list or the complete new one.
     */
    private static volatile List<WaveDefinition> definitions = List.of();

    public WaveDefinitionManager() {
        // The passthrough codec maps each decoded value straight back to a JsonElement, leaving
        // all parsing to `WaveDefinition.parse`.
        super(Codec.PASSTHROUGH.xmap(
            dynamic -> dynamic.convert(JsonOps.INSTANCE).getValue(),
            json -> new Dynamic<>(JsonOps.INSTANCE, json)
        ), new FileToIdConverter("siege_wave", ".json"));
    }

    @Override
    protected void apply(Map<Identifier, JsonElement> objects, ResourceManager manager, ProfilerFiller profiler) {
        List<WaveDefinition> loaded = new ArrayList<>();
        // Sorting by the id's string form gives the same list order on every reload, whatever
        // order the map supplies.
        objects.entrySet().stream()
            .sorted(Map.Entry.comparingByKey(Comparator.comparing(Identifier::toString)))
            .forEach(entry -> {
                try {
                    loaded.add(WaveDefinition.parse(entry.getKey(), entry.getValue().getAsJsonObject()));
                } catch (RuntimeException exception) {
                    NightfallSiege.LOGGER.error("Could not load siege wave {}", entry.getKey(), exception);
                }
            });
        definitions = List.copyOf(loaded);
        NightfallSiege.LOGGER.info("Loaded {} night siege waves", definitions.size());
    }

    public static List<WaveDefinition> forWave(SiegeTheme theme, int wave) {
        // Scans the whole list on each call; an empty result means no loaded file matches that
        // theme and wave.
        return definitions.stream().filter(def -> def.theme() == theme && def.wave() == wave).toList();
    }

    public static List<WaveDefinition> all() {
        return definitions;
    }
}
