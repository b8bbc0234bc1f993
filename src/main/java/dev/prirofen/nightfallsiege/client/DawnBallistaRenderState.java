/*
 * Per-frame snapshot for the ballista renderer, adding the bow draw amount.
 */
package dev.prirofen.nightfallsiege.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public final class DawnBallistaRenderState extends LivingEntityRenderState {
    public float armDraw;
}
