/*
 * A theme-bound siege boss monster that fights players in melee and uses a theme-specific special
 * on a cooldown. Its theme is fixed by the constructor and is not saved. `setDifficulty` rescales
 * max health and attack damage from the difficulty level and refills health. When a target is
 * held, each server tick decrements the special cooldown; at zero, the boss applies the theme
 * effect, resets the cooldown from the difficulty and emits particles. Difficulty is saved by
 * lower-case name, and on load health is kept across the attribute rescale. On death it may drop
 * the relic tied to its theme, with higher chance at higher difficulty.
 */
package dev.prirofen.nightfallsiege.entity;

import dev.prirofen.nightfallsiege.registry.ModItems;
import dev.prirofen.nightfallsiege.siege.SiegeDifficulty;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.Locale;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class SiegeCaptainEntity extends Monster {
    private final SiegeTheme theme;
    /**
     * The constructor does not call setDifficulty, so until it is called the stats stay at the
     * createAttributes values of 115 health and 10 damage, not WATCH-scaled ones.
     */
    private SiegeDifficulty difficulty = SiegeDifficulty.WATCH;
    /**
     * Counts down only on ticks with a live target, so the first special comes after 90 such
     * ticks.
     */
    private int specialCooldown = 90;

    public SiegeCaptainEntity(EntityType<? extends SiegeCaptainEntity> type, Level level, SiegeTheme theme) {
        super(type, level);
        this.theme = theme;
        xpReward = 45;
        setPersistenceRequired();
    }

    public SiegeTheme theme() {
        return theme;
    }

    public SiegeDifficulty difficulty() {
        return difficulty;
    }

    public void setDifficulty(SiegeDifficulty difficulty) {
        this.difficulty = difficulty;
        // A difficulty level of 2 gives 80 + 70 = 150 max health and 7 + 5.5 = 12.5 attack damage.
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(80.0 + difficulty.level() * 35.0);
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(7.0 + difficulty.level() * 2.75);
        // Refills health to the new maximum; readAdditionalSaveData depends on this and restores
        // the saved health afterwards.
        setHealth(getMaxHealth());
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
            .add(Attributes.MAX_HEALTH, 115.0)
            .add(Attributes.ATTACK_DAMAGE, 10.0)
            .add(Attributes.ARMOR, 10.0)
            .add(Attributes.MOVEMENT_SPEED, 0.27)
            .add(Attributes.FOLLOW_RANGE, 42.0)
            .add(Attributes.KNOCKBACK_RESISTANCE, 0.7);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.05, false));
        goalSelector.addGoal(6, new RandomStrollGoal(this, 0.78));
        goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 18.0f));
        goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        // Retaliation against whoever hurt it has priority 1, ahead of seeking the nearest player
        // at priority 2.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (level().isClientSide()) {
            return;
        }

        LivingEntity target = getTarget();
        // Because of short-circuit evaluation, the decrement happens only when a live target
        // exists.
        if (target == null || !target.isAlive() || --specialCooldown > 0) {
            return;
        }

        // Level 2 gives 100 - 32 = 68 ticks, level 3 gives 52, and from level 4 on the 38-tick
        // floor applies.
        specialCooldown = Math.max(38, 100 - difficulty.level() * 16);
        switch (theme) {
            case BONE -> {
                target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 90, difficulty.level() - 1));
                level().playSound(null, blockPosition(), SoundEvents.SKELETON_HORSE_DEATH, SoundSource.HOSTILE, 1.1f, 0.75f);
            }
            case PLAGUE -> {
                // Poison strength is clamped at amplifier 0, so levels 1 and 2 both give Poison I;
                // the captain also regenerates for 80 ticks.
                target.addEffect(new MobEffectInstance(MobEffects.POISON, 90, Math.max(0, difficulty.level() - 2)));
                addEffect(new MobEffectInstance(MobEffects.REGENERATION, 80, 0));
                level().playSound(null, blockPosition(), SoundEvents.WITCH_CELEBRATE, SoundSource.HOSTILE, 1.0f, 0.65f);
            }
            case ECLIPSE -> {
                // Picks a random point on a 3-block circle around the target at the target's
                // height, then blinds the target with Darkness.
                double angle = random.nextDouble() * Math.PI * 2.0;
                teleportTo(target.getX() + Math.cos(angle) * 3.0, target.getY(), target.getZ() + Math.sin(angle) * 3.0);
                target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 80, 0));
                level().playSound(null, blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 1.0f, 0.7f);
            }
            // Any other theme gets no effect but still resets the cooldown and sends the
            // SOUL_FIRE_FLAME particles below.
            default -> {
            }
        }

        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(theme == SiegeTheme.PLAGUE ? ParticleTypes.SPORE_BLOSSOM_AIR : ParticleTypes.SOUL_FIRE_FLAME,
                getX(), getY() + 1.3, getZ(), 24, 0.7, 0.8, 0.7, 0.05);
        }
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        // The drop chance is 0.18 plus 0.08 per level, so level 2 gives 0.34.
        if (random.nextDouble() < 0.18 + difficulty.level() * 0.08) {
            spawnAtLocation(level, new ItemStack(ModItems.RELICS.get(theme).get()));
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Saved lower-case; the reader upper-cases it again before valueOf.
        output.putString("SiegeDifficulty", difficulty.name().toLowerCase(Locale.ROOT));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Health is captured first because setDifficulty refills it to the maximum; restoring it
        // afterwards keeps a wounded captain wounded across a reload.
        float health = getHealth();
        try {
            setDifficulty(SiegeDifficulty.valueOf(input.getStringOr("SiegeDifficulty", "watch").toUpperCase(Locale.ROOT)));
        } catch (IllegalArgumentException exception) {
            setDifficulty(SiegeDifficulty.WATCH);
        }
        setHealth(health);
    }
}
