// Stand-in for Minecraft's GoalSelector: keeps the goals; they are not run here.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public final class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) { goals.add(goal); }
}
