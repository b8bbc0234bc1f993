// Stand-in for Minecraft's EntityModel: a baked root posed from a render state; nothing is drawn.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;

public abstract class EntityModel<S> {
    private final ModelPart root;

    protected EntityModel(ModelPart root) { this.root = root; }

    public ModelPart root() { return root; }

    public void setupAnim(S state) {}

    /**
     * Draws nothing, unlike Minecraft.
     */
    public void renderToBuffer(PoseStack pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {}
}
