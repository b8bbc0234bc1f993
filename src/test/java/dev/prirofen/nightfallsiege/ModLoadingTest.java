/*
 * Checks what the mod registers on a freshly started test server. These are exactly four entity
 * types and sixteen items in its namespace, and a creative tab that lists every item in the order
 * of ModItems.CREATIVE_ORDER. It also checks the base attributes shared by every captain theme and
 * the ballista's maximum health.
 */
package dev.prirofen.nightfallsiege;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.prirofen.nightfallsiege.entity.SiegeCaptainEntity;
import dev.prirofen.nightfallsiege.registry.ModCreativeTabs;
import dev.prirofen.nightfallsiege.registry.ModEntities;
import dev.prirofen.nightfallsiege.registry.ModItems;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

final class ModLoadingTest {
    @Test
    void modRegistersEntitiesItemsCreativeTabAndAttributes() {
        TestServer t = new TestServer();
        // Filtering by namespace leaves out vanilla entries. Comparing sets ignores order but
        // fails on any extra or missing id.
        assertEquals(Set.of("dawn_ballista", "bone_captain", "plague_captain", "eclipse_captain"), BuiltInRegistries.ENTITY_TYPE.keySet().stream()
                .filter(id -> id.namespace().equals("nightfallsiege")).map(Identifier::path).collect(Collectors.toSet()));
        assertEquals(16, BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.namespace().equals("nightfallsiege")).count());
        // every item, the three war caches too
        assertEquals(16, ModItems.CREATIVE_ORDER.size());
        // Comparing lists means the tab must show the same items in the same order, with nothing
        // added or left out.
        assertEquals(ModItems.CREATIVE_ORDER.stream().map(RegistryObject::get).toList(),
                ModCreativeTabs.MAIN.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
        for (SiegeTheme theme : SiegeTheme.values()) {
            // Created with no difficulty set, so these are the base values; a difficulty changes
            // health and damage.
            SiegeCaptainEntity captain = ModEntities.CAPTAINS.get(theme).get().create(t.level, EntitySpawnReason.EVENT);
            assertEquals(theme, captain.theme());
            // This checks current health rather than maximum health, so a fresh captain must also
            // start at full health.
            assertEquals(115.0F, captain.getHealth());
            assertEquals(10.0, captain.getAttributeValue(Attributes.ATTACK_DAMAGE));
            assertEquals(10.0, captain.getAttributeValue(Attributes.ARMOR));
            assertEquals(0.27, captain.getAttributeValue(Attributes.MOVEMENT_SPEED));
            assertEquals(42.0, captain.getAttributeValue(Attributes.FOLLOW_RANGE));
            assertEquals(0.7, captain.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
        }
        assertEquals(70.0F, ModEntities.DAWN_BALLISTA.get().create(t.level, EntitySpawnReason.EVENT).getMaxHealth());
    }
}
