/*
 * Drives SiegeManager through whole sieges on a TestServer by ticking and by dev commands, and
 * recognises wave mobs by the nightfallsiege_wave flag in their persistent data. The tests cover a
 * won siege per theme with its wave make-up and rewards, heart damage, both ways to lose, and the
 * nightly natural start. NSConfig values are static, so the test that changes them restores them
 * in finally.
 */
package dev.prirofen.nightfallsiege.siege;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.nightfallsiege.TestServer;
import dev.prirofen.nightfallsiege.config.NSConfig;
import dev.prirofen.nightfallsiege.entity.SiegeCaptainEntity;
import dev.prirofen.nightfallsiege.registry.ModItems;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

final class SiegeManagerTest {
    /**
     * Only living flagged mobs count, so killed mobs drop out at once, and the captain counts as a
     * wave mob too.
     */
    private static List<Mob> waveMobs(TestServer t) {
        return t.level.getAllEntities().stream().filter(e -> e instanceof Mob m && m.isAlive() && m.getPersistentData().getBooleanOr("nightfallsiege_wave", false))
                .map(Mob.class::cast).toList();
    }

    @Test
    void killedWavesAdvanceToTheCaptainAndVictoryRewards() {
        String[][] mobs = {{"skeleton", "skeleton", "stray", "wither_skeleton"}, {"zombie", "husk", "zombie_villager", "witch"},
                {"spider", "cave_spider", "enderman", "vindicator"}};
        String[] names = {"Bone", "Plague", "Eclipse"};
        Item[] pay = {Items.IRON_INGOT, Items.GOLD_INGOT, Items.ENDER_PEARL};
        // requisitions, barricade kits, ballista kits, rally standards, relics, pay
        int[][] rewards = {{8, 2, 0, 0, 0, 11}, {12, 3, 1, 0, 0, 9}, {16, 4, 1, 1, 1, 6}};
        for (SiegeTheme theme : SiegeTheme.values()) {
            // Each theme runs at its own level (bone 1, plague 2, eclipse 3), so mobs, names, pay
            // and rewards are indexed by level - 1.
            int level = theme.ordinal() + 1;
            TestServer t = new TestServer();
            t.command("nightfallsiege dev start " + theme.id() + " " + level);
            for (int wave = 1; wave <= 5; wave++) {
                // A wave appears on the 121st tick after the start or after the last wave's mobs
                // die, never earlier.
                t.tick(120);
                assertEquals(List.of(), waveMobs(t));
                t.tick(1);
                List<Mob> spawned = waveMobs(t);
                // the wave files count 3, 4, 5, 6; plus difficulty - 1
                assertEquals(wave == 5 ? 1 : wave + 1 + level, spawned.size());
                for (Mob mob : spawned) {
                    if (wave == 5) {
                        assertEquals(theme, ((SiegeCaptainEntity) mob).theme());
                        assertEquals(level, ((SiegeCaptainEntity) mob).difficulty().level());
                    } else {
                        // Each wave uses one vanilla entity id from the mobs table; for example,
                        // eclipse wave 4 is made of vindicators.
                        assertEquals(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace(mobs[level - 1][wave - 1])), mob.getType());
                    }
                    mob.hurt(new DamageSource(t.dev), 1000);
                }
            }
            t.tick(1);
            assertFalse(SiegeManager.isActive(t.server));
            assertTrue(t.received("Dawn breaks! The " + names[level - 1] + " siege is broken"));
            int[] expected = rewards[level - 1];
            assertEquals(expected[0], t.count(ModItems.DAWN_REQUISITION.get()));
            assertEquals(expected[1], t.count(ModItems.BARRICADE_KIT.get()));
            assertEquals(expected[2], t.count(ModItems.BALLISTA_KIT.get()));
            assertEquals(expected[3], t.count(ModItems.RALLY_STANDARD.get()));
            assertEquals(expected[4], t.count(ModItems.RELICS.get(theme).get()));
            // Pay depends on the level: 11 iron, 9 gold or 6 ender pearls.
            assertEquals(expected[5], t.count(pay[level - 1]));
        }
    }

    @Test
    void mobsReachingTheHeartCostFourAndTheCaptainFourteen() {
        TestServer t = new TestServer();
        t.command("nightfallsiege dev start bone 1");
        t.tick(1500);
        // Integrity starts at 100 and each mob that reaches the heart takes 4, so the first gives
        // 96.
        assertTrue(t.received("The Dawn Heart is breached! Integrity: 96"));
        // a wave that ends at the heart is followed by a break too
        assertTrue(t.received("Wave 2 approaches in 4 seconds"));
        // the 18 mobs of waves 1 to 4, then the captain
        assertTrue(t.received("The Dawn Heart is breached! Integrity: 28"));
        // The captain costs 14, taking 28 down to 14.
        assertTrue(t.received("The Dawn Heart is breached! Integrity: 14"));
    }

    @Test
    void siegeIsLostWhenTheHeartFallsOrAWaveLastsThreeMinutes() {
        TestServer t = new TestServer();
        // Bone at level 3 sends 5, 6, 7 and 8 mobs. At 4 each, 25 of them remove all 100
        // integrity, so the heart falls before the captain appears.
        t.command("nightfallsiege dev start bone 3");
        t.tick(1000);
        assertTrue(t.received("The Dawn Heart is breached! Integrity: 0"));
        assertTrue(t.received("The Dawn Heart has fallen"));
        assertFalse(SiegeManager.isActive(t.server));
        TestServer u = new TestServer();
        u.command("nightfallsiege dev start eclipse 1");
        u.tick(121);
        // With AI off, the wave stands still, so only the time limit can end the siege.
        waveMobs(u).forEach(mob -> mob.setNoAi(true));
        // The wave spawned on tick 121, and 3599 ticks later it is one tick short of 3600, which
        // is three minutes at 20 ticks a second.
        u.tick(3599);
        assertTrue(SiegeManager.isActive(u.server));
        u.tick(1);
        assertFalse(SiegeManager.isActive(u.server));
        assertTrue(u.received("The night outlasted you. The siege is lost"));
        // the wave's mobs leave with the siege
        assertEquals(List.of(), waveMobs(u));
    }

    @Test
    void naturalSiegeStartsOncePerNightNearMidnight() {
        // A chance of 1.0 makes every eligible night start a siege, so the outcome does not depend
        // on the random roll.
        NSConfig.NIGHTLY_TRIGGER_CHANCE.set(1.0);
        try {
            TestServer t = new TestServer();
            t.tick(12999);
            assertFalse(SiegeManager.isActive(t.server));
            t.tick(1);
            assertTrue(SiegeManager.isActive(t.server));
            // the difficulty follows the day: watch, assault, cataclysm
            assertTrue(t.dev.messages.get(0).text().getString().matches("The (Bone|Plague|Eclipse) siege begins \\(Watch\\)"));
            assertEquals(1, t.command("nightfallsiege stop"));
            // The same night stays quiet after the stop, so a siege starts at most once per night.
            t.tick(250);
            assertFalse(SiegeManager.isActive(t.server));
            t.dev.messages.clear();
            // The total reaches 37000 ticks, which is 24000 + 13000, the next night's start, and
            // the difficulty has moved on to Assault.
            t.tick(23750);
            assertTrue(SiegeManager.isActive(t.server));
            assertTrue(t.dev.messages.get(0).text().getString().matches("The (Bone|Plague|Eclipse) siege begins \\(Assault\\)"));
            // the time of day counts, not the game's age: a night reached by sleeping or by command
            TestServer w = new TestServer();
            // 12800 + 200 reaches day time 13000 after only 200 ticks of play.
            w.level.setDayTime(12800);
            w.tick(200);
            assertTrue(SiegeManager.isActive(w.server));
            // With natural sieges off, not even a chance of 1.0 starts a siege at tick 13000.
            NSConfig.NATURAL_SIEGES.set(false);
            TestServer u = new TestServer();
            u.tick(13000);
            assertFalse(SiegeManager.isActive(u.server));
        } finally {
            NSConfig.NIGHTLY_TRIGGER_CHANCE.set(0.08);
            NSConfig.NATURAL_SIEGES.set(true);
        }
    }
}
