/*
 * Adds a render layer that draws the parent entity's model a second time with another texture
 * through the eyes render type, at full brightness and slightly translucent, over the normal
 * rendering.
 */
package dev.prirofen.nightfallsiege.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

final class NightfallGlowLayer<S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends RenderLayer<S, M> {
    private final Identifier texture;

    NightfallGlowLayer(RenderLayerParent<S, M> parent, Identifier texture) {
        super(parent);
        this.texture = texture;
    }

    @Override
    public void render(PoseStack pose, MultiBufferSource buffers, int packedLight, S state,
            float yRot, float xRot) {
        // The incoming packedLight is not used: 0xF000F0 is the maximum block and sky light, so
        // the layer never dims in darkness, and 0xE6FFFFFF is an ARGB white tint with alpha 0xE6
        // (230 of 255).
        getParentModel().renderToBuffer(pose, buffers.getBuffer(RenderType.eyes(texture)),
                0xF000F0, OverlayTexture.NO_OVERLAY, 0xE6FFFFFF);
    }
}
