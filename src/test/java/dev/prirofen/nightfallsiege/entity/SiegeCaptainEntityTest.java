/*
 * Checks how a captain's difficulty scales its stats and is saved. It also checks that at
 * Cataclysm each theme's special reaches its target exactly on the 90th tick.
 */
package dev.prirofen.nightfallsiege.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.prirofen.nightfallsiege.TestServer;
import dev.prirofen.nightfallsiege.registry.ModEntities;
import dev.prirofen.nightfallsiege.siege.SiegeDifficulty;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.junit.jupiter.api.Test;

final class SiegeCaptainEntityTest {
    private final TestServer t = new TestServer();

    private SiegeCaptainEntity captain(SiegeTheme theme) {
        return ModEntities.CAPTAINS.get(theme).get().create(t.level, EntitySpawnReason.EVENT);
    }

    @Test
    void difficultySetsHealthAndDamageAndSurvivesSaveAndLoad() {
        SiegeCaptainEntity captain = captain(SiegeTheme.BONE);
        // Assault raises maximum health from the base 115 to 150, fills current health to match,
        // and sets attack damage to 12.5.
        captain.setDifficulty(SiegeDifficulty.ASSAULT);
        assertEquals(150, captain.getMaxHealth());
        assertEquals(150, captain.getHealth());
        assertEquals(12.5, captain.getAttribute(Attributes.ATTACK_DAMAGE).getValue());
        // Health is set below the maximum so the load can show that current and maximum health are
        // stored separately.
        captain.setHealth(100);
        CompoundTag tag = new CompoundTag();
        captain.saveWithoutId(new ValueOutput(tag));
        SiegeCaptainEntity loaded = captain(SiegeTheme.BONE);
        loaded.load(new ValueInput(tag));
        assertEquals(SiegeDifficulty.ASSAULT, loaded.difficulty());
        assertEquals(150, loaded.getMaxHealth());
        assertEquals(100, loaded.getHealth());
        // An unknown name under SiegeDifficulty still loads, and maximum health goes back to the
        // base 115 rather than keeping the earlier Assault value.
        tag.putString("SiegeDifficulty", "unknown");
        loaded.load(new ValueInput(tag));
        assertEquals(115, loaded.getMaxHealth());
    }

    @Test
    void eachThemeUsesItsSpecialOnItsTargetAfterTheCooldown() {
        Map<SiegeTheme, SiegeCaptainEntity> captains = new EnumMap<>(SiegeTheme.class);
        for (SiegeTheme theme : SiegeTheme.values()) {
            SiegeCaptainEntity captain = captain(theme);
            captain.setDifficulty(SiegeDifficulty.CATACLYSM);
            // All three captains stand at 10.5 64 0.5 and target Dev, so every special lands on
            // the same player.
            captain.snapTo(10.5, 64, 0.5, 0, 0);
            captain.setTarget(t.dev);
            t.level.addFreshEntity(captain);
            captains.put(theme, captain);
        }
        // After 89 ticks none of the effects is present; the checks below show all three arrive on
        // tick 90.
        t.tick(89);
        assertNull(t.dev.getEffect(MobEffects.SLOWNESS));
        assertNull(t.dev.getEffect(MobEffects.POISON));
        assertNull(t.dev.getEffect(MobEffects.DARKNESS));
        t.tick(1);
        // Amplifiers count from zero: Dev gets slowness III, poison II and darkness I. Only the
        // plague captain gains regeneration I; the bone captain does not.
        assertEquals(2, t.dev.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertEquals(1, t.dev.getEffect(MobEffects.POISON).getAmplifier());
        assertEquals(0, captains.get(SiegeTheme.PLAGUE).getEffect(MobEffects.REGENERATION).getAmplifier());
        assertNull(captains.get(SiegeTheme.BONE).getEffect(MobEffects.REGENERATION));
        assertEquals(0, t.dev.getEffect(MobEffects.DARKNESS).getAmplifier());
        // A squared distance of 9 means the eclipse captain ends up 3 blocks from Dev.
        assertEquals(9, captains.get(SiegeTheme.ECLIPSE).distanceToSqr(t.dev), 1e-6);
    }
}
