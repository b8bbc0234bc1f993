// Stand-in for Minecraft's Mob: goals are stored, not run; a navigation target is walked to in a straight line.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected int xpReward;
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); registerGoals(); }

    /**
     * Starts empty, so unset attributes fall back to their defaults, such as follow range 32,
     * where Minecraft's builder already holds the living-entity attributes and a follow range of
     * 16.
     */
    public static AttributeSupplier.Builder createMobAttributes() { return new AttributeSupplier.Builder(); }

    protected void registerGoals() {}

    @Override
    public void aiStep() { super.aiStep(); if (!noAi) navigation.tick(this); }

    public PathNavigation getNavigation() { return navigation; }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }

    public void setNoAi(boolean noAi) { this.noAi = noAi; }

    /** Nothing despawns here. */
    public void setPersistenceRequired() {}
}
