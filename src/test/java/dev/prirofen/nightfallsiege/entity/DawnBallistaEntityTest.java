/*
 * Checks the ballista's targeting and reload over real ticks. It shoots only at monsters tagged
 * nightfallsiege_wave and picks the nearest one in range and in sight. It waits 32 ticks between
 * shots and keeps that wait across a save and load.
 */
package dev.prirofen.nightfallsiege.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.nightfallsiege.TestServer;
import dev.prirofen.nightfallsiege.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

final class DawnBallistaEntityTest {
    private final TestServer t = new TestServer();

    /**
     * Places the ballista at the centre of block 0 64 0.
     */
    private DawnBallistaEntity ballista() {
        DawnBallistaEntity ballista = ModEntities.DAWN_BALLISTA.get().create(t.level, EntitySpawnReason.EVENT);
        ballista.snapTo(0.5, 64, 0.5, 0, 0);
        t.level.addFreshEntity(ballista);
        return ballista;
    }

    /**
     * The wave flag is set in persistent data before the entity joins the level.
     */
    private void zombie(double x, double z, boolean wave) {
        Entity zombie = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("zombie")).create(t.level, EntitySpawnReason.EVENT);
        zombie.snapTo(x, 64, z, 0, 0);
        if (wave) zombie.getPersistentData().putBoolean("nightfallsiege_wave", true);
        t.level.addFreshEntity(zombie);
    }

    /**
     * Counts every arrow in the level, including ones already fired, so shot counts add up over
     * the test.
     */
    private long arrows() {
        return t.level.getAllEntities().stream().filter(Arrow.class::isInstance).count();
    }

    @Test
    void firesAtNearestWaveMonsterThenReloads32Ticks() {
        ballista();
        // From the ballista at 0.5, 0.5 the untagged zombie is 4 away and the tagged ones about
        // 13.4 and 20. The untagged one is ignored, and the nearer tagged one, at dx -12 and dz 6,
        // gives z over x of -0.5.
        zombie(0.5, 4.5, false);
        zombie(-11.5, 6.5, true);
        zombie(0.5, 20.5, true);
        t.tick(1);
        Vec3 motion = t.level.getAllEntities().stream().filter(Arrow.class::isInstance).findFirst().orElseThrow().getDeltaMovement();
        assertTrue(motion.x < 0);
        assertEquals(-0.5, motion.z / motion.x, 1e-9);
        // The first shot comes on tick 1, so after 31 more ticks there is still one arrow. The
        // second comes on tick 33, 32 ticks after the first.
        t.tick(31);
        assertEquals(1, arrows());
        t.tick(1);
        assertEquals(2, arrows());
    }

    @Test
    void wallOrRangeStopsItFiring() {
        ballista();
        zombie(0.5, 10.5, true);
        // The first zombie is 10 away behind a solid column at z 5 and the second is 30 away,
        // which must be out of range since neither draws a shot.
        zombie(30.5, 0.5, true);
        for (int y = 63; y <= 67; y++) t.level.setBlockAndUpdate(new BlockPos(0, y, 5), Blocks.OBSIDIAN.defaultBlockState());
        t.tick(5);
        assertEquals(0, arrows());
        for (int y = 63; y <= 67; y++) t.level.removeBlock(new BlockPos(0, y, 5), false);
        // With the column gone it fires on the next tick, so the blocked ticks started no reload.
        t.tick(1);
        assertEquals(1, arrows());
    }

    @Test
    void reloadSurvivesSaveAndLoad() {
        DawnBallistaEntity first = ballista();
        zombie(0.5, 10.5, true);
        t.tick(1);
        CompoundTag tag = new CompoundTag();
        first.saveWithoutId(new ValueOutput(tag));
        first.discard();
        // The new ballista takes the saved state. Without the saved reload it would fire at once
        // and there would be two arrows within the next 31 ticks.
        ballista().load(new ValueInput(tag));
        t.tick(31);
        assertEquals(1, arrows());
        t.tick(1);
        assertEquals(2, arrows());
    }
}
