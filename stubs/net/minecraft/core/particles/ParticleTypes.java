// Stand-in for Minecraft's ParticleTypes: particles are not drawn here, so they are only names.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final Object SPORE_BLOSSOM_AIR = "spore_blossom_air";
    public static final Object SOUL_FIRE_FLAME = "soul_fire_flame";

    private ParticleTypes() {}
}
