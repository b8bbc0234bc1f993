// Stand-in for Minecraft's RandomStrollGoal (not run here).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public final class RandomStrollGoal extends Goal {
    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {}
}
