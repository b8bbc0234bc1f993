// Stand-in for Minecraft's MobEffect: an effect named by its vanilla id.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public final class MobEffect {
    private final String id;

    public MobEffect(String id) { this.id = id; }

    public Component getDisplayName() { return Component.translatable("effect.minecraft." + id); }
}
