/*
 * Registers every item through one deferred register: seven fixed items, one war cache per
 * difficulty, one dawn relic per theme and one captain spawn egg per theme. The static block also
 * builds CREATIVE_ORDER, the list the creative tab walks, so its add order sets the display order.
 * Spawn-egg suppliers call get() on ModEntities.CAPTAINS handles, so the captain entity types must
 * already be registered when the item suppliers run.
 */
package dev.prirofen.nightfallsiege.registry;

import dev.prirofen.nightfallsiege.compat.RegistryCompat;
import dev.prirofen.nightfallsiege.item.BallistaKitItem;
import dev.prirofen.nightfallsiege.item.DawnRelicItem;
import dev.prirofen.nightfallsiege.item.FieldDefenseItem;
import dev.prirofen.nightfallsiege.item.SiegeSigilItem;
import dev.prirofen.nightfallsiege.item.WarCacheItem;
import dev.prirofen.nightfallsiege.item.WardTotemItem;
import dev.prirofen.nightfallsiege.siege.SiegeDifficulty;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "nightfallsiege");

    /**
     * Each supplier repeats the registry path as the second argument to
     * RegistryCompat.itemProperties; the two strings are written separately, so renaming an item
     * means changing both.
     */
    public static final RegistryObject<Item> NIGHT_SHARD = ITEMS.register("night_shard", () -> new Item(
            RegistryCompat.itemProperties("nightfallsiege", "night_shard").rarity(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> SIEGE_SIGIL = ITEMS.register(
            "siege_sigil",
            () -> new SiegeSigilItem(RegistryCompat.itemProperties("nightfallsiege", "siege_sigil")
                    .stacksTo(1)
                    .rarity(Rarity.RARE)
                    .fireResistant()));

    public static final RegistryObject<Item> WARD_TOTEM = ITEMS.register(
            "ward_totem",
            () -> new WardTotemItem(RegistryCompat.itemProperties("nightfallsiege", "ward_totem")
                    .stacksTo(1)
                    .durability(12)
                    .rarity(Rarity.RARE)));

    public static final RegistryObject<Item> DAWN_REQUISITION = ITEMS.register(
            "dawn_requisition",
            () -> new Item(RegistryCompat.itemProperties("nightfallsiege", "dawn_requisition")
                    .rarity(Rarity.UNCOMMON)
                    .fireResistant()));

    public static final RegistryObject<Item> BALLISTA_KIT = ITEMS.register(
            "ballista_kit",
            () -> new BallistaKitItem(RegistryCompat.itemProperties("nightfallsiege", "ballista_kit")
                    .stacksTo(8)
                    .rarity(Rarity.RARE)));

    public static final RegistryObject<Item> BARRICADE_KIT = ITEMS.register(
            "barricade_kit",
            () -> new FieldDefenseItem(
                    FieldDefenseItem.Kind.BARRICADE,
                    RegistryCompat.itemProperties("nightfallsiege", "barricade_kit")
                            .stacksTo(16)
                            .rarity(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> RALLY_STANDARD = ITEMS.register(
            "rally_standard",
            () -> new FieldDefenseItem(
                    FieldDefenseItem.Kind.RALLY_STANDARD,
                    RegistryCompat.itemProperties("nightfallsiege", "rally_standard")
                            .stacksTo(8)
                            .rarity(Rarity.RARE)));

    /**
     * The three maps are keyed by enum and filled only in the static block below; each value is
     * the handle returned by ITEMS.register, not the item itself.
     */
    public static final Map<SiegeDifficulty, RegistryObject<Item>> CACHES =
            new EnumMap<>(SiegeDifficulty.class);
    public static final Map<SiegeTheme, RegistryObject<Item>> RELICS = new EnumMap<>(SiegeTheme.class);
    public static final Map<SiegeTheme, RegistryObject<Item>> SPAWN_EGGS = new EnumMap<>(SiegeTheme.class);
    /**
     * Creative-tab display order: the fixed items first, then caches by difficulty, relics by
     * theme and spawn eggs by theme, each in the order of its enum's values().
     */
    public static final List<RegistryObject<Item>> CREATIVE_ORDER = new ArrayList<>();

    static {
        // The fixed items are added in an order that differs from their declaration order
        // (barricade before ballista, ward totem last), so reordering fields does not move them in
        // the tab.
        CREATIVE_ORDER.add(NIGHT_SHARD);
        CREATIVE_ORDER.add(SIEGE_SIGIL);
        CREATIVE_ORDER.add(DAWN_REQUISITION);
        CREATIVE_ORDER.add(BARRICADE_KIT);
        CREATIVE_ORDER.add(BALLISTA_KIT);
        CREATIVE_ORDER.add(RALLY_STANDARD);
        CREATIVE_ORDER.add(WARD_TOTEM);
        for (SiegeDifficulty difficulty : SiegeDifficulty.values()) {
            // Names follow difficulty id plus "_war_cache". Rarity is chosen per tier: CATACLYSM
            // gives EPIC, ASSAULT gives RARE, and any other tier, here WATCH, gives UNCOMMON.
            CACHES.put(difficulty, ITEMS.register(difficulty.id() + "_war_cache", () -> new WarCacheItem(
                    difficulty,
                            RegistryCompat.itemProperties("nightfallsiege", difficulty.id() + "_war_cache")
                            .stacksTo(16)
                            .rarity(difficulty == SiegeDifficulty.CATACLYSM
                                    ? Rarity.EPIC
                                    : difficulty == SiegeDifficulty.ASSAULT ? Rarity.RARE : Rarity.UNCOMMON))));
            // Reads back the handle just stored, so caches appear in the tab in the same order as
            // SiegeDifficulty.values().
            CREATIVE_ORDER.add(CACHES.get(difficulty));
        }
        for (SiegeTheme theme : SiegeTheme.values()) {
            // One relic per theme, named theme id plus "_dawn_relic"; all of them share the same
            // stack limit, rarity and fire resistance, and only the bound theme differs.
            RELICS.put(theme, ITEMS.register(theme.id() + "_dawn_relic", () -> new DawnRelicItem(
                    theme,
                            RegistryCompat.itemProperties("nightfallsiege", theme.id() + "_dawn_relic")
                            .stacksTo(1)
                            .rarity(Rarity.EPIC)
                            .fireResistant())));
            CREATIVE_ORDER.add(RELICS.get(theme));
        }
        for (SiegeTheme theme : SiegeTheme.values()) {
            // The captain handle's get() runs only when this supplier runs, not during the static
            // block, so ordering here relies on entity registration happening first.
            SPAWN_EGGS.put(theme, ITEMS.register(theme.id() + "_captain_spawn_egg", () -> new SpawnEggItem(
                    RegistryCompat.itemProperties("nightfallsiege", theme.id() + "_captain_spawn_egg")
                            .spawnEgg(ModEntities.CAPTAINS.get(theme).get()))));
            CREATIVE_ORDER.add(SPAWN_EGGS.get(theme));
        }
    }

    /**
     * Must be called on the mod bus for any of the handles above to resolve.
     */
    public static void register(BusGroup bus) {
        ITEMS.register(bus);
    }

    private ModItems() {
    }
}
