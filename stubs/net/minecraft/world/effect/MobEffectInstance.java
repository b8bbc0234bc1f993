// Stand-in for Minecraft's MobEffectInstance: an effect with its amplifier; effects do not run out here.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this.effect = effect; this.amplifier = amplifier; }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) { this(effect, duration, amplifier); }

    public Holder<MobEffect> getEffect() { return effect; }

    public int getAmplifier() { return amplifier; }
}
