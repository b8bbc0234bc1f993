// Stand-in for Minecraft's AreaEffectCloud: after its wait, gives its effects to living entities within its radius every 5 ticks, until its time is up or its radius is gone.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class AreaEffectCloud extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float radius;
    private float radiusPerTick;
    private int duration;
    private int waitTime;

    public AreaEffectCloud(Level level, double x, double y, double z) { super(null, level); setPos(x, y, z); }

    public void setRadius(float radius) { this.radius = radius; }

    public void setRadiusPerTick(float radiusPerTick) { this.radiusPerTick = radiusPerTick; }

    public void setDuration(int duration) { this.duration = duration; }

    public void setWaitTime(int waitTime) { this.waitTime = waitTime; }

    public void addEffect(MobEffectInstance effect) { effects.add(effect); }

    @Override
    public void tick() {
        super.tick();
        // The radius changes during the wait too, and the cloud ends at radius 0 or below, where
        // Minecraft changes it only after the wait and ends below 0.5.
        radius += radiusPerTick;
        if (tickCount >= waitTime + duration || radius <= 0) { discard(); return; }
        if (tickCount < waitTime || tickCount % 5 != 0) return;
        for (LivingEntity entity : level().getEntitiesOfClass(LivingEntity.class, new AABB(blockPosition()).inflate(radius))) {
            if (entity.distanceToSqr(getX(), entity.getY(), getZ()) <= radius * radius) effects.forEach(entity::addEffect);
        }
    }
}
