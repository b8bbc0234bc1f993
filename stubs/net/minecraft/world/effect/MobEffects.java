// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Effects are direct holders outside any registry, unlike Minecraft's registered references.
 */
public final class MobEffects {
    public static final Holder<MobEffect> SPEED = effect("speed");
    public static final Holder<MobEffect> SLOWNESS = effect("slowness");
    public static final Holder<MobEffect> STRENGTH = effect("strength");
    public static final Holder<MobEffect> REGENERATION = effect("regeneration");
    public static final Holder<MobEffect> RESISTANCE = effect("resistance");
    public static final Holder<MobEffect> POISON = effect("poison");
    public static final Holder<MobEffect> DARKNESS = effect("darkness");

    private static Holder<MobEffect> effect(String id) { return Holder.direct(new MobEffect(id)); }

    private MobEffects() {}
}
