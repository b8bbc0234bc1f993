// Stand-in for Minecraft's LivingEntity: attributes from its type, health (saved), death, effects in a map, line of sight.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public abstract class LivingEntity extends Entity {
    public float yBodyRot;
    public float yHeadRot;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type != null && type.attributes != null) type.attributes.values().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        health = getMaxHealth();
    }

    @Override
    public void tick() { super.tick(); aiStep(); }

    public void aiStep() {}

    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        return instance == null ? attribute.defaultValue() : instance.getValue();
    }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) { output.putFloat("Health", health); }

    @Override
    protected void readAdditionalSaveData(ValueInput input) { setHealth(input.getFloatOr("Health", getMaxHealth())); }

    @Override
    public boolean isAlive() { return super.isAlive() && health > 0; }

    public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }

    /**
     * Replaces any effect of the same kind and always returns true, where Minecraft may refuse or
     * keep the stronger effect.
     */
    public boolean addEffect(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); return true; }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }

    /** Host: lowers health; at 0 the entity dies: LivingDeathEvent, its death loot, then removal. */
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive() || isInvulnerable()) return false;
        // Damage is taken whole, without armor, resistance or Minecraft's short immunity after a
        // hit.
        setHealth(health - amount);
        if (health <= 0) {
            BusGroup.DEFAULT.post(new LivingDeathEvent(this, source));
            if (level() instanceof ServerLevel level) dropCustomDeathLoot(level, source, source.getEntity() instanceof Player);
            // Removed at once, where Minecraft keeps the body for its 20-tick death animation.
            discard();
        }
        return true;
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}

    protected void doPush(Entity entity) {}

    /** Blocked by any block on the straight line between the eyes. */
    public boolean hasLineOfSight(Entity target) {
        Vec3 from = getEyePosition();
        Vec3 line = target.getEyePosition().subtract(from);
        double length = line.length();
        // Samples every 0.25 blocks with no 128-block limit, unlike Minecraft's ray against block
        // shapes.
        for (double step = 0; step < length; step += 0.25) {
            Vec3 at = line.scale(step / length);
            if (!level().getBlockState(BlockPos.containing(from.x + at.x, from.y + at.y, from.z + at.z)).is(Blocks.AIR)) return false;
        }
        return true;
    }
}
