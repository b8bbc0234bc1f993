/*
 * Checks the wave data loaded at server start: one definition per theme and wave, with only wave 5
 * a captain wave. It then feeds apply hand-made JSON to show which entries are dropped and which
 * defaults fill in. WaveDefinitionManager's contents are static, so the test reloads the real data
 * afterwards.
 */
package dev.prirofen.nightfallsiege.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import dev.prirofen.nightfallsiege.TestServer;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

import org.junit.jupiter.api.Test;

final class WaveDefinitionManagerTest {
    @Test
    void wavesLoadOnePerThemeAndWaveAndBadFilesAreSkipped() {
        new TestServer();
        // Fifteen is five waves for each theme, so the per-wave checks below cover every
        // definition.
        assertEquals(15, WaveDefinitionManager.all().size());
        for (SiegeTheme theme : SiegeTheme.values()) {
            for (int wave = 1; wave <= 5; wave++) {
                List<WaveDefinition> definitions = WaveDefinitionManager.forWave(theme, wave);
                assertEquals(1, definitions.size());
                assertEquals(wave == 5, definitions.get(0).captain());
            }
        }
        Identifier good = Identifier.fromNamespaceAndPath("nightfallsiege", "good");
        try {
            // Wave 6 and wave 0 fall outside 1 to 5 and moon is not a theme, so only good
            // survives. Its theme "Eclipse" still matches despite the capital letter.
            new WaveDefinitionManager().apply(Map.of(
                    Identifier.fromNamespaceAndPath("nightfallsiege", "wave_six"), JsonParser.parseString("{\"theme\":\"bone\",\"wave\":6}"),
                    Identifier.fromNamespaceAndPath("nightfallsiege", "wave_zero"), JsonParser.parseString("{\"theme\":\"bone\",\"wave\":0}"),
                    Identifier.fromNamespaceAndPath("nightfallsiege", "moon"), JsonParser.parseString("{\"theme\":\"moon\",\"wave\":1}"),
                    good, JsonParser.parseString("{\"theme\":\"Eclipse\",\"wave\":2,\"count\":0}")), null, null);
            // mob and count fall back to a zombie and at least 1
            assertEquals(List.of(new WaveDefinition(good, SiegeTheme.ECLIPSE, 2, Identifier.withDefaultNamespace("zombie"), 1, false)),
                    WaveDefinitionManager.all());
        } finally {
            // Restores the shipped definitions, since apply replaced them all and later tests read
            // the same static store.
            new WaveDefinitionManager().reload(new ResourceManager());
        }
    }
}
