/*
 * Renders the ballista. The model layer is baked once in the constructor, the entity's bow draw is
 * copied into the render state each frame, and one fixed texture is used.
 */
package dev.prirofen.nightfallsiege.client;

import dev.prirofen.nightfallsiege.NightfallSiege;
import dev.prirofen.nightfallsiege.entity.DawnBallistaEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public final class DawnBallistaRenderer extends MobRenderer<DawnBallistaEntity, DawnBallistaRenderState, DawnBallistaModel> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(NightfallSiege.MOD_ID, "textures/entity/dawn_ballista.png");

    public DawnBallistaRenderer(EntityRendererProvider.Context context) {
        // The 0.75 passed to MobRenderer is the shadow radius.
        super(context, new DawnBallistaModel(context.bakeLayer(DawnBallistaModel.LAYER)), 0.75f);
    }

    @Override
    public DawnBallistaRenderState createRenderState() {
        return new DawnBallistaRenderState();
    }

    @Override
    public void extractRenderState(DawnBallistaEntity entity, DawnBallistaRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Filled after the superclass has copied the shared living-entity fields. The frame's
        // partial tick is forwarded to the entity's armDraw.
        state.armDraw = entity.armDraw(partialTicks);
    }

    @Override
    public Identifier getTextureLocation(DawnBallistaRenderState state) {
        return TEXTURE;
    }
}
