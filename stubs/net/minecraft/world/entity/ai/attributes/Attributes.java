// Stand-in for Minecraft's Attributes: the attributes the mod sets.
package net.minecraft.world.entity.ai.attributes;

/**
 * Values are not clamped to ranges as Minecraft's are.
 */
public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute(20.0);
    public static final Attribute ATTACK_DAMAGE = new Attribute(2.0);
    public static final Attribute ARMOR = new Attribute(0.0);
    public static final Attribute MOVEMENT_SPEED = new Attribute(0.7);
    public static final Attribute FOLLOW_RANGE = new Attribute(32.0);
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute(0.0);

    private Attributes() {}
}
