// Stand-in for Minecraft's PathNavigation: walks straight toward the point at the mob's movement speed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public final class PathNavigation {
    private Vec3 target;
    private double speed;

    /**
     * Always true; Minecraft gives false when no path exists.
     */
    public boolean moveTo(double x, double y, double z, double speed) { target = new Vec3(x, y, z); this.speed = speed; return true; }

    /** Host: one step of the mob toward the point. */
    public void tick(Mob mob) {
        if (target == null) return;
        Vec3 line = target.subtract(mob.position());
        double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speed;
        // Goes straight through blocks; Minecraft follows a computed path.
        Vec3 move = line.length() <= step ? line : line.scale(step / line.length());
        mob.setPos(mob.getX() + move.x, mob.getY() + move.y, mob.getZ() + move.z);
        if (move == line) target = null;
    }
}
