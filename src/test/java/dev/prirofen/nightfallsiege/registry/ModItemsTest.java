/*
 * Uses each theme's spawn egg on the top face of the block at (0, 63, 4). It then checks that the
 * last captain listed in the level has that egg's theme.
 */
package dev.prirofen.nightfallsiege.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.prirofen.nightfallsiege.TestServer;
import dev.prirofen.nightfallsiege.entity.SiegeCaptainEntity;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

import org.junit.jupiter.api.Test;

final class ModItemsTest {
    @Test
    void eachSpawnEggSpawnsItsThemesCaptain() {
        TestServer t = new TestServer();
        for (SiegeTheme theme : SiegeTheme.values()) {
            ItemStack egg = new ItemStack(ModItems.SPAWN_EGGS.get(theme).get());
            t.dev.getInventory().setItem(0, egg);
            egg.getItem().useOn(new UseOnContext(t.dev, InteractionHand.MAIN_HAND, new BlockPos(0, 63, 4), Direction.UP));
            List<SiegeCaptainEntity> captains = t.level.getAllEntities().stream().filter(SiegeCaptainEntity.class::isInstance).map(SiegeCaptainEntity.class::cast).toList();
            // Captains from earlier themes stay in the same level, so only the last one listed is
            // taken as the one this egg spawned.
            assertEquals(theme, captains.get(captains.size() - 1).theme());
        }
    }
}
