// Stand-in for Minecraft's RenderLayer: an extra drawing pass over a renderer's model.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;

public abstract class RenderLayer<S, M> {
    private final RenderLayerParent<S, M> parent;

    protected RenderLayer(RenderLayerParent<S, M> parent) { this.parent = parent; }

    public M getParentModel() { return parent.getModel(); }

    public abstract void render(PoseStack pose, MultiBufferSource buffers, int packedLight, S state, float yRot, float xRot);
}
