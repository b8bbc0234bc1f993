/*
 * Per-frame snapshot adding the captain's theme and difficulty level; both keep their defaults
 * until extractRenderState fills them.
 */
package dev.prirofen.nightfallsiege.client;

import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public final class SiegeCaptainRenderState extends LivingEntityRenderState {
    public SiegeTheme theme = SiegeTheme.BONE;
    public int difficultyLevel = 1;
}
