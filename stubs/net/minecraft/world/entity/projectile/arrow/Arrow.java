// Stand-in for Minecraft's Arrow: added with the motion that shoot gives it, and not flown further here, so its damage is not kept.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Arrow extends Entity {
    public Arrow(Level level, LivingEntity owner, ItemStack pickup, ItemStack weapon) { super(null, level); setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ()); }

    public void setBaseDamage(double baseDamage) {}

    public void setCritArrow(boolean critArrow) {}

    /**
     * Ignores inaccuracy; Minecraft adds random spread.
     */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 direction = new Vec3(x, y, z);
        setDeltaMovement(direction.scale(velocity / direction.length()));
    }
}
