/*
 * Runs the nightfallsiege commands as the operator Dev, and as a level-0 guest where rights
 * matter, and checks return values, messages and world state. It covers the dev kit contents, the
 * arena built under Dev for a known theme, and a siege that only operators can start or stop.
 */
package dev.prirofen.nightfallsiege.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.nightfallsiege.TestServer;
import dev.prirofen.nightfallsiege.item.SiegeSigilItem;
import dev.prirofen.nightfallsiege.registry.ModItems;
import dev.prirofen.nightfallsiege.siege.SiegeDifficulty;
import dev.prirofen.nightfallsiege.siege.SiegeManager;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

final class CommandEventsTest {
    @Test
    void devKitDeliversTheSiegeKit() {
        TestServer t = new TestServer();
        // A return of 1 marks success; 0 marks a failed or refused command.
        assertEquals(1, t.command("nightfallsiege dev kit"));
        assertEquals(32, t.count(ModItems.NIGHT_SHARD.get()));
        assertEquals(1, t.count(ModItems.SIEGE_SIGIL.get()));
        // The sigil must sit in slot 1 and carry Cataclysm difficulty.
        assertEquals(SiegeDifficulty.CATACLYSM, SiegeSigilItem.difficulty(t.dev.getInventory().getItem(1)));
        assertEquals(1, t.count(ModItems.WARD_TOTEM.get()));
        assertEquals(32, t.count(ModItems.DAWN_REQUISITION.get()));
        assertEquals(8, t.count(ModItems.BARRICADE_KIT.get()));
        assertEquals(4, t.count(ModItems.BALLISTA_KIT.get()));
        assertEquals(4, t.count(ModItems.RALLY_STANDARD.get()));
        // One relic for each theme.
        for (SiegeTheme theme : SiegeTheme.values()) assertEquals(1, t.count(ModItems.RELICS.get(theme).get()));
        assertTrue(t.received("Siege kit delivered"));
    }

    @Test
    void devArenaBuildsTheThemeArenaBelowThePlayerAndLiftsThem() {
        TestServer t = new TestServer();
        // An unknown theme fails with a red message and changes nothing: 0 64 0 stays air and Dev
        // is not moved.
        assertEquals(0, t.command("nightfallsiege dev arena moon"));
        assertEquals("Unknown siege theme: moon", t.dev.messages.get(0).text().getString());
        assertEquals(ChatFormatting.RED, t.dev.messages.get(0).text().getStyle());
        assertTrue(t.level.getBlockState(new BlockPos(0, 64, 0)).is(Blocks.AIR));
        assertEquals(0.0, t.dev.getX());
        assertEquals(1, t.command("nightfallsiege dev arena bone"));
        // the arena's base is the block below Dev at 0 64 0
        assertTrue(t.level.getBlockState(new BlockPos(0, 64, 0)).is(Blocks.GOLD_BLOCK));
        assertTrue(t.level.getBlockState(new BlockPos(0, 66, 0)).is(Blocks.SOUL_LANTERN));
        // Spot checks of the floor at y 63 and the deepslate walls at y 64, reaching 20 blocks
        // north and 16 blocks east and west of the base.
        assertTrue(t.level.getBlockState(new BlockPos(0, 63, -20)).is(Blocks.PACKED_MUD));
        assertTrue(t.level.getBlockState(new BlockPos(10, 63, -20)).is(Blocks.PACKED_MUD));
        assertTrue(t.level.getBlockState(new BlockPos(5, 63, -14)).is(Blocks.BONE_BLOCK));
        assertTrue(t.level.getBlockState(new BlockPos(-16, 64, -10)).is(Blocks.POLISHED_DEEPSLATE));
        assertTrue(t.level.getBlockState(new BlockPos(16, 64, -10)).is(Blocks.POLISHED_DEEPSLATE));
        assertTrue(t.level.getBlockState(new BlockPos(4, 64, 9)).is(Blocks.POLISHED_DEEPSLATE));
        // Dev is then lifted to 10 72 10, eight blocks above the base.
        assertEquals(10.0, t.dev.getX());
        assertEquals(72.0, t.dev.getY());
        assertEquals(10.0, t.dev.getZ());
        assertTrue(t.received("Raised a bone siege arena"));
    }

    @Test
    void devStartAndStopRunASiegeForOperatorsOnly() {
        TestServer t = new TestServer();
        // Permission level 0, against Dev's 4.
        ServerPlayer guest = t.server.join("Guest", 0);
        // The guest is refused even with valid arguments.
        assertEquals(0, t.server.performCommand(guest, "nightfallsiege dev start plague 3"));
        assertFalse(SiegeManager.isActive(t.server));
        // Difficulty 4 is refused even for an operator, while 3 starts a Cataclysm siege.
        assertEquals(0, t.command("nightfallsiege dev start plague 4"));
        assertFalse(SiegeManager.isActive(t.server));
        assertEquals(1, t.command("nightfallsiege dev start plague 3"));
        assertTrue(t.received("The Plague siege begins (Cataclysm)"));
        // Stopping also needs operator rights, so the siege stays active.
        assertEquals(0, t.server.performCommand(guest, "nightfallsiege stop"));
        assertTrue(SiegeManager.isActive(t.server));
        assertEquals(1, t.command("nightfallsiege stop"));
        assertFalse(SiegeManager.isActive(t.server));
        assertTrue(t.received("The siege has ended"));
        // A second stop returns 0 because no siege is running.
        assertEquals(0, t.command("nightfallsiege stop"));
    }
}
