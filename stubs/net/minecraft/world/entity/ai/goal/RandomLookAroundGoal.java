// Stand-in for Minecraft's RandomLookAroundGoal (not run here).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public final class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) {}
}
