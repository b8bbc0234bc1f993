/*
 * Kills four victims in turn, setting the shard chance for each case. Only the first kill, a
 * zombie killed by Dev at chance 1, may drop a Night Shard. The other three drop nothing: a kill
 * with no killer, a kill at chance 0, and a ballista killed by Dev at chance 1.
 */
package dev.prirofen.nightfallsiege.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.prirofen.nightfallsiege.TestServer;
import dev.prirofen.nightfallsiege.config.NSConfig;
import dev.prirofen.nightfallsiege.registry.ModEntities;
import dev.prirofen.nightfallsiege.registry.ModItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

import org.junit.jupiter.api.Test;

final class SiegeEventsTest {
    @Test
    void monstersKilledByAPlayerDropANightShardAtTheConfiguredChance() {
        TestServer t = new TestServer();
        EntityType<?> zombie = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("zombie"));
        EntityType<?>[] victims = {zombie, zombie, zombie, ModEntities.DAWN_BALLISTA.get()};
        Entity[] killers = {t.dev, null, t.dev, t.dev};
        double[] chances = {1.0, 1.0, 0.0, 1.0};
        try {
            for (int i = 0; i < victims.length; i++) {
                // The count below covers every item entity in the level, so the first shard stays
                // counted and any later drop would make it two.
                NSConfig.SHARD_DROP_CHANCE.set(chances[i]);
                LivingEntity victim = (LivingEntity) victims[i].create(t.level, EntitySpawnReason.EVENT);
                t.level.addFreshEntity(victim);
                // 1000 damage kills outright, which fires the death event.
                victim.hurt(new DamageSource(killers[i]), 1000);
                // only the first kill drops a shard
                assertEquals(1, t.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity item && item.getItem().is(ModItems.NIGHT_SHARD.get())).count());
            }
        } finally {
            // NSConfig is static and shared, so the chance is reset after the loop, even when an
            // assertion fails.
            NSConfig.SHARD_DROP_CHANCE.set(0.06);
        }
    }
}
