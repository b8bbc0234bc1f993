/*
 * Renderer for one captain theme. It shares the multi-theme model, copies the entity's theme and
 * difficulty level into the render state, and uses its own theme for texture and base size.
 */
package dev.prirofen.nightfallsiege.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.prirofen.nightfallsiege.entity.SiegeCaptainEntity;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public final class SiegeCaptainRenderer extends MobRenderer<SiegeCaptainEntity, SiegeCaptainRenderState, SiegeCaptainModel> {
    /**
     * Fixed at construction and used for texture and base scale. The model instead picks its
     * visible mesh from state.theme, which comes from the entity.
     */
    private final SiegeTheme theme;

    public SiegeCaptainRenderer(EntityRendererProvider.Context context, SiegeTheme theme) {
        super(context, new SiegeCaptainModel(context.bakeLayer(SiegeCaptainModel.LAYER)), 1.10f);
        this.theme = theme;
    }

    @Override
    protected void scale(SiegeCaptainRenderState state, PoseStack poseStack) {
        float base = switch (theme) {
            case BONE -> 1.05f;
            case PLAGUE -> 1.12f;
            case ECLIPSE -> 1.18f;
        };
        // Each difficulty level adds 0.045 to a uniform scale. For example, PLAGUE at level 2
        // gives 1.12 + 2 × 0.045 = 1.21.
        float scale = base + state.difficultyLevel * 0.045f;
        poseStack.scale(scale, scale, scale);
    }

    @Override
    public SiegeCaptainRenderState createRenderState() {
        return new SiegeCaptainRenderState();
    }

    @Override
    public void extractRenderState(SiegeCaptainEntity entity, SiegeCaptainRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        state.theme = entity.theme();
        // Copied after super so the theme and level sit alongside the shared fields the superclass
        // fills.
        state.difficultyLevel = entity.difficulty().level();
    }

    @Override
    public Identifier getTextureLocation(SiegeCaptainRenderState state) {
        return theme.texture();
    }
}
