// Stand-in for Minecraft's Mth: the maths helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    public static final float RAD_TO_DEG = 57.295776F;

    /**
     * Exact here; Minecraft's reads a lookup table.
     */
    public static float sin(float value) { return (float) Math.sin(value); }

    public static float cos(float value) { return (float) Math.cos(value); }

    public static double atan2(double y, double x) { return Math.atan2(y, x); }

    private Mth() {}
}
