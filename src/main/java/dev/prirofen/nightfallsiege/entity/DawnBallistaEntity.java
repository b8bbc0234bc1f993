/*
 * A stationary turret mob that shoots at siege monsters. Each server tick it zeroes its horizontal
 * movement and counts down a reload timer. When the timer reaches zero, it picks the nearest
 * living Monster flagged with the "nightfallsiege_wave" persistent boolean and in line of sight,
 * then fires a crit arrow at it. Each shot resets the reload and sends entity event 4, so clients
 * restart the arm-draw animation value that `armDraw` maps into the 0 to 1 range.
 */
package dev.prirofen.nightfallsiege.entity;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

public final class DawnBallistaEntity extends PathfinderMob {
    /**
     * Ticks until the next shot may be fired; 32 after each shot, and saved with the entity.
     */
    private int reloadTicks;
    /**
     * Animation countdown from 32 to 0, run on both server and client; it is not saved, so it
     * restarts at 0 after loading.
     */
    private float armDraw;

    public DawnBallistaEntity(EntityType<? extends DawnBallistaEntity> type, Level level) {
        super(type, level);
        setPersistenceRequired();
        xpReward = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 70.0)
            .add(Attributes.ARMOR, 12.0)
            .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
            .add(Attributes.MOVEMENT_SPEED, 0.0)
            .add(Attributes.FOLLOW_RANGE, 28.0);
    }

    public float armDraw(float partialTick) {
        // Subtracts the partial tick for smooth rendering, then scales to 0..1: with armDraw 16
        // and partialTick 0.5 this gives 15.5 / 32, about 0.48.
        return Math.max(0.0f, armDraw - partialTick) / 32.0f;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Only vertical motion is kept, so knockback or pushes cannot slide the turret while it
        // can still fall.
        setDeltaMovement(0.0, getDeltaMovement().y, 0.0);
        if (level().isClientSide()) {
            if (armDraw > 0.0f) {
                armDraw--;
            }
            return;
        }

        // The timer ticks down before the check, so a reload of 32 lets the turret fire once every
        // 32 ticks.
        if (reloadTicks > 0) {
            reloadTicks--;
        }
        if (armDraw > 0.0f) {
            armDraw--;
        }
        if (reloadTicks > 0) {
            return;
        }

        // The search box is the block position inflated by 28, roughly a 57-block cube. Targets
        // also need the wave flag, so ordinary hostile mobs are ignored; the closest is chosen by
        // squared distance.
        Optional<Monster> nearest = level().getEntitiesOfClass(
            Monster.class,
            new AABB(blockPosition()).inflate(28.0),
            target -> target.isAlive()
                && target.getPersistentData().getBooleanOr("nightfallsiege_wave", false)
                && hasLineOfSight(target)
        ).stream().min(Comparator.comparingDouble(this::distanceToSqr));

        if (nearest.isEmpty()) {
            return;
        }

        fire(nearest.get());
    }

    private void fire(LivingEntity target) {
        double dx = target.getX() - getX();
        double dz = target.getZ() - getZ();
        // 1.05 above the feet is the launch height, matching where the arrow is placed below.
        double dy = target.getEyeY() - (getY() + 1.05);
        // Converts the horizontal direction to Minecraft yaw; a target straight along +z gives
        // atan2 of 90 degrees, hence yaw 0. Body and head are then aligned to it.
        setYRot((float) (Mth.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f);
        yBodyRot = getYRot();
        yHeadRot = getYRot();

        Arrow bolt = new Arrow(level(), this, Items.ARROW.getDefaultInstance(), null);
        bolt.setPos(getX(), getY() + 1.05, getZ());
        bolt.setBaseDamage(8.0);
        bolt.setCritArrow(true);
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Aims above the target by 5.5% of the horizontal distance to offset arrow drop; a target
        // 20 blocks away is aimed 1.1 blocks higher. Speed is 2.65 with inaccuracy 1.0.
        bolt.shoot(dx, dy + horizontal * 0.055, dz, 2.65f, 1.0f);
        level().addFreshEntity(bolt);
        level().playSound(null, blockPosition(), SoundEvents.CROSSBOW_SHOOT, SoundSource.PLAYERS,
            1.35f, 0.62f + random.nextFloat() * 0.08f);
        reloadTicks = 32;
        armDraw = 32.0f;
        // Byte 4 is matched in handleEntityEvent, which is how clients learn to restart the arm
        // animation.
        level().broadcastEntityEvent(this, (byte) 4);
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Any other event id goes to the parent so default behavior is kept.
        if (id == 4) {
            armDraw = 32.0f;
        } else {
            super.handleEntityEvent(id);
        }
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    protected void doPush(Entity entity) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("ReloadTicks", reloadTicks);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        reloadTicks = input.getIntOr("ReloadTicks", 0);
    }
}
