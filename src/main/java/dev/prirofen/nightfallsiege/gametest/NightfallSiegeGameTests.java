/*
 * Three NeoForge game tests check that siege content has loaded. They cover wave definitions from
 * WaveDefinitionManager, entity types for every SiegeTheme captain and the Dawn Ballista, and a
 * fixed set of recipes plus the creative-tab item list. Each test runs on the empty template with
 * a 20-tick timeout. Each only reads registries or creates entities in the test level, and calls
 * succeed after every assertion has passed.
 */
package dev.prirofen.nightfallsiege.gametest;

import dev.prirofen.nightfallsiege.data.WaveDefinitionManager;
import dev.prirofen.nightfallsiege.entity.DawnBallistaEntity;
import dev.prirofen.nightfallsiege.entity.SiegeCaptainEntity;
import dev.prirofen.nightfallsiege.registry.ModEntities;
import dev.prirofen.nightfallsiege.registry.ModItems;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntitySpawnReason;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("nightfallsiege")
@PrefixGameTestTemplate(false)
public final class NightfallSiegeGameTests {
    @GameTest(template = "empty", timeoutTicks = 20)
    public static void fifteenWavesLoadWithFinalCaptains(GameTestHelper helper) {
        // The loop below demands exactly one definition per theme for each of waves 1 to 5, so
        // each theme holds five; with three themes this total of 15 leaves room for no other
        // definition.
        helper.assertTrue(WaveDefinitionManager.all().size() == 15, "Exactly 15 launch wave definitions must load");
        for (SiegeTheme theme : SiegeTheme.values()) {
            for (int wave = 1; wave <= 5; wave++) {
                helper.assertTrue(WaveDefinitionManager.forWave(theme, wave).size() == 1,
                        "Every theme must define all five waves: " + theme + " / " + wave);
            }
            // get(0) is the sole entry, since the loop has just asserted size one for wave 5, and
            // its captain() flag must be true.
            helper.assertTrue(WaveDefinitionManager.forWave(theme, 5).get(0).captain(),
                    "Wave five must contain the theme captain: " + theme);
        }
        helper.succeed();
    }

    @GameTest(template = "empty", timeoutTicks = 20)
    public static void allCaptainTypesCreateWithAttributes(GameTestHelper helper) {
        for (SiegeTheme theme : SiegeTheme.values()) {
            // create can return null, so the null check comes before theme() and getMaxHealth()
            // are read; a failed assertion ends the test before those calls.
            SiegeCaptainEntity captain = ModEntities.CAPTAINS.get(theme).get().create(helper.getLevel(), EntitySpawnReason.TRIGGERED);
            helper.assertTrue(captain != null, "Captain failed to create: " + theme);
            helper.assertTrue(captain.theme() == theme, "Captain theme mismatch: " + theme);
            // The 100 threshold stands for the captain's attribute values having been applied; the
            // ballista check below uses 70 in the same way.
            helper.assertTrue(captain.getMaxHealth() >= 100.0F, "Captain attributes missing: " + theme);
        }

        DawnBallistaEntity ballista = ModEntities.DAWN_BALLISTA.get().create(helper.getLevel(), EntitySpawnReason.TRIGGERED);
        helper.assertTrue(ballista != null, "Dawn Ballista must be constructible");
        helper.assertTrue(ballista.getMaxHealth() >= 70.0F, "Dawn Ballista defensive attributes must load");
        helper.succeed();
    }

    @GameTest(template = "empty", timeoutTicks = 20)
    public static void defensePlansAndDirectRewardItemsLoad(GameTestHelper helper) {
        // Each name is looked up as a recipe key in the nightfallsiege namespace, and any missing
        // one fails the test with its full ID.
        for (String recipeName : new String[]{"siege_sigil", "ward_totem", "barricade_kit", "ballista_kit", "rally_standard"}) {
            Identifier recipe = Identifier.fromNamespaceAndPath("nightfallsiege", recipeName);
            helper.assertTrue(helper.getLevel().recipeAccess().byKey(ResourceKey.create(Registries.RECIPE, recipe)).isPresent(),
                    "Missing recipe: " + recipe);
        }
        // CREATIVE_ORDER must hold exactly 13 entries, so adding or removing a creative-tab item
        // means changing this number.
        helper.assertTrue(ModItems.CREATIVE_ORDER.size() == 13,
                "Creative tab must expose defenses/requisitions, relics and engine spawn eggs without legacy caches");
        helper.succeed();
    }

    private NightfallSiegeGameTests() {
    }
}
