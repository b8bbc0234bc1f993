// Stand-in for Minecraft's Monster: a hostile mob; the vanilla mobs are plain monsters here.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Monster extends PathfinderMob {
    public Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    /**
     * Adds no attack damage, unlike Minecraft's.
     */
    public static AttributeSupplier.Builder createMonsterAttributes() { return createMobAttributes(); }
}
