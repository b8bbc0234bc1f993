/*
 * Runs one NeoForge game test that checks the shared guidebook item. It looks up the item
 * registered under AstorGuideBootstrap.GUIDE_ID and fills its pages through refreshPages. It then
 * checks the written-book component's page count and author. Next it counts how many provider
 * namespaces have an astor_guidebook recipe loaded on the server and requires exactly one. Last,
 * it requires this namespace's own guide recipe to exist exactly when nightfallsiege is the
 * primary provider.
 */
package dev.prirofen.generatedguide.nightfallsiege.gametest;

import dev.prirofen.generatedguide.nightfallsiege.AstorGuideBootstrap;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.crafting.Recipe;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("nightfallsiege")
@PrefixGameTestTemplate(false)
public final class AstorGuideGameTests {
    /**
     * These are the namespaces probed for an astor_guidebook recipe; the test passes only if
     * exactly one of them has it loaded.
     */
    private static final List<String> PROVIDERS = List.of(
            "huntersledger", "soulforgedarsenal", "mimicecology", "wardensofthewilds",
            "curseorfortune", "pocketdungeons", "nightfallsiege", "adaptivehostiles",
            "chronorift", "revenantprotocol");

    @GameTest(template = "empty", timeoutTicks = 20)
    public static void unifiedGuideUsesOneDynamicVolume(GameTestHelper helper) {
        // orElse(null) lets the instanceof check below fail the test with a message instead of
        // throwing when the ID is absent, because instanceof is false for null.
        Item item = BuiltInRegistries.ITEM.getOptional(AstorGuideBootstrap.GUIDE_ID).orElse(null);
        helper.assertTrue(item instanceof AstorGuideBootstrap.GuidebookItem, "PriroFen guide item was not registered");

        ItemStack guide = new ItemStack(item);
        // Pages are written onto the stack by refreshPages, so the component must be read only
        // after this call.
        AstorGuideBootstrap.refreshPages(guide);
        WrittenBookContent content = guide.get(DataComponents.WRITTEN_BOOK_CONTENT);

        helper.assertTrue(content != null, "Guide has no written-book component");
        helper.assertTrue(content.pages().size() == AstorGuideBootstrap.expectedPageCount(),
                "Guide page count does not match installed sections");
        helper.assertTrue("PriroFen".equals(content.author()), "Guide author metadata is missing");

        // Each provider adds at most one, so the count runs from 0 to the size of PROVIDERS; for
        // example, two loaded recipes give 2 and fail the assertion below.
        int loadedRecipes = 0;
        for (String provider : PROVIDERS) {
            Identifier id = Identifier.fromNamespaceAndPath(provider, "astor_guidebook");
            ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, id);
            if (helper.getLevel().getServer().getRecipeManager().byKey(key).isPresent()) {
                loadedRecipes++;
            }
        }
        helper.assertTrue(loadedRecipes == 1, "Expected exactly one active guide recipe, found " + loadedRecipes);

        ResourceKey<Recipe<?>> localKey = ResourceKey.create(Registries.RECIPE, AstorGuideBootstrap.GUIDE_ID);
        boolean localRecipe = helper.getLevel().getServer().getRecipeManager().byKey(localKey).isPresent();
        // This compares two booleans: the local recipe must be present when primaryProvider()
        // returns nightfallsiege and absent for any other result, including null, since equals is
        // called on the literal.
        helper.assertTrue(localRecipe == "nightfallsiege".equals(AstorGuideBootstrap.primaryProvider()),
                "Local guide recipe does not match selected primary provider");
        helper.succeed();
    }

    private AstorGuideGameTests() {
    }
}
