/*
 * Uses a ballista kit on the east face of 2 64 2. With obsidian at 3 65 2 the upper cell is
 * blocked and the kit is kept. Once that block is removed, the kit is used up and a ballista
 * stands at 3 64 2.
 */
package dev.prirofen.nightfallsiege.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.nightfallsiege.TestServer;
import dev.prirofen.nightfallsiege.entity.DawnBallistaEntity;
import dev.prirofen.nightfallsiege.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

final class BallistaKitItemTest {
    @Test
    void kitSetsABallistaOnAFreeClickedFaceAndIsUsedUp() {
        TestServer t = new TestServer();
        ItemStack kit = new ItemStack(ModItems.BALLISTA_KIT.get());
        t.dev.getInventory().setItem(0, kit);
        // This is the upper of the two cells the ballista needs.
        t.level.setBlock(new BlockPos(3, 65, 2), Blocks.OBSIDIAN.defaultBlockState(), 3);
        assertEquals(InteractionResult.FAIL, kit.getItem().useOn(new UseOnContext(t.dev, InteractionHand.MAIN_HAND, new BlockPos(2, 64, 2), Direction.EAST)));
        assertEquals(1, kit.getCount());
        t.level.removeBlock(new BlockPos(3, 65, 2), false);
        assertEquals(InteractionResult.CONSUME, kit.getItem().useOn(new UseOnContext(t.dev, InteractionHand.MAIN_HAND, new BlockPos(2, 64, 2), Direction.EAST)));
        // Dev does not build instantly, so the single kit is used up.
        assertTrue(kit.isEmpty());
        // Index 1 skips the first entity in the level, which this test takes to be Dev.
        Entity ballista = t.level.getAllEntities().get(1);
        assertTrue(ballista instanceof DawnBallistaEntity);
        assertEquals(new BlockPos(3, 64, 2), ballista.blockPosition());
    }
}
