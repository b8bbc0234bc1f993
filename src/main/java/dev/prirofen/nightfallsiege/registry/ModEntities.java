/*
 * Declares the mod's entity types: one ballista and one captain per SiegeTheme, each captain with
 * a theme-specific hitbox. The static block fills CAPTAINS when the class loads, so the map is
 * complete before register(bus) hands the deferred register to the bus. ModItems reads CAPTAINS to
 * build spawn eggs, which ties the two classes together.
 */
package dev.prirofen.nightfallsiege.registry;

import dev.prirofen.nightfallsiege.entity.DawnBallistaEntity;
import dev.prirofen.nightfallsiege.entity.SiegeCaptainEntity;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "nightfallsiege");

    /**
     * Holds registry handles rather than the types themselves; it is filled once in the static
     * block below and is keyed by every theme constant.
     */
    public static final Map<SiegeTheme, RegistryObject<EntityType<SiegeCaptainEntity>>> CAPTAINS =
            new EnumMap<>(SiegeTheme.class);

    public static final RegistryObject<EntityType<DawnBallistaEntity>> DAWN_BALLISTA = ENTITIES.register(
            "dawn_ballista",
            () -> EntityType.Builder.of(DawnBallistaEntity::new, MobCategory.CREATURE)
                    .sized(1.65F, 1.45F)
                    .clientTrackingRange(10)
                    .build(ResourceKey.create(
                            Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath("nightfallsiege", "dawn_ballista"))));

    static {
        // The enhanced-for variable is fresh per iteration, so each supplier and factory lambda
        // captures its own theme and builds a captain bound to it; registry names take the form
        // theme id plus "_captain".
        for (SiegeTheme theme : SiegeTheme.values()) {
            CAPTAINS.put(theme, ENTITIES.register(theme.id() + "_captain", () -> EntityType.Builder
                    .<SiegeCaptainEntity>of((type, level) -> new SiegeCaptainEntity(type, level, theme), MobCategory.MONSTER)
                    .sized(width(theme), height(theme))
                    .fireImmune()
                    .clientTrackingRange(10)
                    .build(ResourceKey.create(
                            Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath("nightfallsiege", theme.id() + "_captain")))));
        }
    }

    /**
     * A switch expression with no default compiles only because it covers every SiegeTheme
     * constant, so a new theme fails to compile here until it gets a width.
     */
    private static float width(SiegeTheme theme) {
        return switch (theme) {
            case BONE -> 2.25F;
            case PLAGUE -> 1.65F;
            case ECLIPSE -> 2.4F;
        };
    }

    /**
     * Paired with width above: for example PLAGUE gives a narrow 1.65 by 3.25 hitbox, while
     * ECLIPSE gives a wider 2.4 by 2.6 one.
     */
    private static float height(SiegeTheme theme) {
        return switch (theme) {
            case BONE -> 2.2F;
            case PLAGUE -> 3.25F;
            case ECLIPSE -> 2.6F;
        };
    }

    public static void register(BusGroup bus) {
        ENTITIES.register(bus);
    }

    private ModEntities() {
    }
}
