/*
 * Uses the barricade kit and the rally standard on block tops and checks the blocks they place and
 * the effect cloud the standard leaves. It also checks that a blocked spot fails with nothing
 * built and no item used.
 */
package dev.prirofen.nightfallsiege.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.nightfallsiege.TestServer;
import dev.prirofen.nightfallsiege.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

final class FieldDefenseItemTest {
    @Test
    void barricadeKitRaisesAFiveWideWallAcrossTheFacing() {
        TestServer t = new TestServer();
        // A stack of two shows that each use takes only one kit.
        ItemStack kit = new ItemStack(ModItems.BARRICADE_KIT.get(), 2);
        t.dev.getInventory().setItem(0, kit);
        // Yaw 90 faces west, so the wall is built across that direction, along z.
        t.dev.setYRot(90);
        UseOnContext click = new UseOnContext(t.dev, InteractionHand.MAIN_HAND, new BlockPos(-3, 63, 0), Direction.UP);
        assertEquals(InteractionResult.CONSUME, kit.getItem().useOn(click));
        assertEquals(1, kit.getCount());
        // facing west: the wall runs north-south through -3 64 0
        for (int z = -3; z <= 3; z++) {
            // Five wide: z from -2 to 2 holds the wall, while z of -3 and 3 must stay air.
            boolean wall = Math.abs(z) <= 2;
            assertTrue(t.level.getBlockState(new BlockPos(-3, 64, z)).is(wall ? Blocks.STRIPPED_DARK_OAK_LOG : Blocks.AIR));
            // The middle row is fence, with iron bars at the centre.
            Block middle = !wall ? Blocks.AIR : z == 0 ? Blocks.IRON_BARS : Blocks.DARK_OAK_FENCE;
            assertTrue(t.level.getBlockState(new BlockPos(-3, 65, z)).is(middle));
            // The top row alternates. In Java -1 % 2 is -1, so odd negative z still counts as odd
            // and gets iron bars, leaving dripstone at -2, 0 and 2.
            Block top = !wall ? Blocks.AIR : z % 2 == 0 ? Blocks.POINTED_DRIPSTONE : Blocks.IRON_BARS;
            assertTrue(t.level.getBlockState(new BlockPos(-3, 66, z)).is(top));
        }
        // The wall is one block thick.
        assertTrue(t.level.getBlockState(new BlockPos(-2, 64, 0)).is(Blocks.AIR));
        assertTrue(t.level.getBlockState(new BlockPos(-4, 64, 0)).is(Blocks.AIR));
    }

    @Test
    void rallyStandardPlantsAStandardWhoseCloudStrengthensNearbyPlayers() {
        TestServer t = new TestServer();
        ItemStack standard = new ItemStack(ModItems.RALLY_STANDARD.get());
        t.dev.getInventory().setItem(0, standard);
        // Clicking the top of 3 63 0 plants the standard's base at 3 64 0.
        assertEquals(InteractionResult.CONSUME, standard.getItem().useOn(new UseOnContext(t.dev, InteractionHand.MAIN_HAND, new BlockPos(3, 63, 0), Direction.UP)));
        assertTrue(standard.isEmpty());
        assertTrue(t.level.getBlockState(new BlockPos(3, 64, 0)).is(Blocks.POLISHED_BLACKSTONE_BRICKS));
        // The pole reaches y 68, with a gold block one block east at the top.
        assertTrue(t.level.getBlockState(new BlockPos(3, 68, 0)).is(Blocks.DARK_OAK_FENCE));
        assertTrue(t.level.getBlockState(new BlockPos(4, 68, 0)).is(Blocks.GOLD_BLOCK));
        // Exactly one effect cloud is spawned.
        assertEquals(1, t.level.getAllEntities().stream().filter(AreaEffectCloud.class::isInstance).count());
        t.tick(5);
        assertEquals(0, t.dev.getEffect(MobEffects.STRENGTH).getAmplifier());
        assertEquals(0, t.dev.getEffect(MobEffects.RESISTANCE).getAmplifier());
    }

    @Test
    void aBlockedSpotFailsAndKeepsTheItem() {
        TestServer t = new TestServer();
        ItemStack kit = new ItemStack(ModItems.BARRICADE_KIT.get());
        t.dev.getInventory().setItem(0, kit);
        // 2 66 3 lies in the top row of a wall running along x through 0 64 3.
        t.level.setBlock(new BlockPos(2, 66, 3), Blocks.GOLD_BLOCK.defaultBlockState(), 3);
        t.level.setBlock(new BlockPos(-2, 68, 0), Blocks.GOLD_BLOCK.defaultBlockState(), 3);
        assertEquals(InteractionResult.FAIL, kit.getItem().useOn(new UseOnContext(t.dev, InteractionHand.MAIN_HAND, new BlockPos(0, 63, 3), Direction.UP)));
        // A failed use builds nothing, not even the parts of the wall that were free.
        assertTrue(t.level.getBlockState(new BlockPos(0, 64, 3)).is(Blocks.AIR));
        ItemStack standard = new ItemStack(ModItems.RALLY_STANDARD.get());
        t.dev.getInventory().setItem(1, standard);
        // Selecting slot 1 makes the standard the main-hand item.
        t.dev.getInventory().setSelectedSlot(1);
        // -2 68 0 is the top of the pole the standard would raise from -2 64 0, matching the
        // height seen in the test above.
        assertEquals(InteractionResult.FAIL, standard.getItem().useOn(new UseOnContext(t.dev, InteractionHand.MAIN_HAND, new BlockPos(-2, 63, 0), Direction.UP)));
        // a wall where the standard's banner would hang
        t.level.setBlock(new BlockPos(6, 67, 3), Blocks.OBSIDIAN.defaultBlockState(), 3);
        assertEquals(InteractionResult.FAIL, standard.getItem().useOn(new UseOnContext(t.dev, InteractionHand.MAIN_HAND, new BlockPos(5, 63, 3), Direction.UP)));
        // The failure leaves the blocking block in place.
        assertTrue(t.level.getBlockState(new BlockPos(6, 67, 3)).is(Blocks.OBSIDIAN));
        // Neither failed use consumed an item.
        assertEquals(1, kit.getCount());
        assertEquals(1, standard.getCount());
    }
}
