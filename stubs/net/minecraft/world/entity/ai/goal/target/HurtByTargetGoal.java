// Stand-in for Minecraft's HurtByTargetGoal (not run here).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public final class HurtByTargetGoal extends Goal {
    public HurtByTargetGoal(PathfinderMob mob) {}
}
