/*
 * Tests the siege sigil on a TestServer. A plain use cycles the difficulty stored on the stack,
 * announces it and puts the sigil on cooldown. A sneaking use starts a siege at that difficulty
 * and uses the sigil up in survival. The second test shows that a creative sneaking use keeps the
 * sigil, and that a survival sneaking use fails while a siege runs.
 */
package dev.prirofen.nightfallsiege.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.nightfallsiege.TestServer;
import dev.prirofen.nightfallsiege.registry.ModItems;
import dev.prirofen.nightfallsiege.siege.SiegeManager;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

final class SiegeSigilItemTest {
    @Test
    void useCyclesTheDifficultyAndSneakUseStartsASiegeAtIt() {
        TestServer t = new TestServer();
        ItemStack sigil = new ItemStack(ModItems.SIEGE_SIGIL.get());
        t.dev.getInventory().setItem(0, sigil);
        // Four uses wrap the three-step cycle back to Assault, so the first use moves a fresh
        // sigil on from Watch, the step before Assault.
        for (String name : new String[]{"Assault", "Cataclysm", "Watch", "Assault"}) {
            t.dev.messages.clear();
            assertEquals(InteractionResult.CONSUME, sigil.getItem().use(t.level, t.dev, InteractionHand.MAIN_HAND));
            assertTrue(t.received("Sigil attuned to " + name));
            assertEquals(name.toLowerCase(), SiegeSigilItem.difficulty(sigil).id());
            assertTrue(t.dev.getCooldowns().isOnCooldown(sigil));
        }
        t.dev.setShiftKeyDown(true);
        assertEquals(InteractionResult.CONSUME, sigil.getItem().use(t.level, t.dev, InteractionHand.MAIN_HAND));
        assertTrue(SiegeManager.isActive(t.server));
        // The siege picks its own theme, so any of the three names passes. The difficulty in
        // parentheses is Assault, where the loop left the sigil.
        assertTrue(t.dev.messages.stream().anyMatch(m -> m.text().getString().matches("The (Bone|Plague|Eclipse) siege begins \\(Assault\\)")));
        assertTrue(sigil.isEmpty());
    }

    @Test
    void creativeKeepsTheSigilAndSneakUseFailsWhileASiegeIsActive() {
        TestServer t = new TestServer();
        ItemStack sigil = new ItemStack(ModItems.SIEGE_SIGIL.get());
        t.dev.getInventory().setItem(0, sigil);
        t.dev.setShiftKeyDown(true);
        t.dev.setGameMode(GameType.CREATIVE);
        assertEquals(InteractionResult.CONSUME, sigil.getItem().use(t.level, t.dev, InteractionHand.MAIN_HAND));
        assertEquals(1, sigil.getCount());
        // The siege started by the creative use is still running, so this use fails and the sigil
        // is not consumed.
        t.dev.setGameMode(GameType.SURVIVAL);
        assertEquals(InteractionResult.FAIL, sigil.getItem().use(t.level, t.dev, InteractionHand.MAIN_HAND));
        assertEquals(1, sigil.getCount());
        assertTrue(t.received("A siege is already underway"));
    }
}
