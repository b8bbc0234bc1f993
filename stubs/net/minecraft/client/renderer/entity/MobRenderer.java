// Stand-in for Minecraft's MobRenderer: extracts a render state from the mob and poses the model with it; nothing is drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, S extends LivingEntityRenderState, M extends EntityModel<? super S>> implements RenderLayerParent<S, M> {
    private final M model;

    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { this.model = model; }

    @Override
    public M getModel() { return model; }

    public abstract S createRenderState();

    /**
     * Only the age is set; Minecraft also sets the walk animation.
     */
    public void extractRenderState(T entity, S state, float partialTicks) { state.ageInTicks = entity.tickCount + partialTicks; }

    public abstract Identifier getTextureLocation(S state);

    protected void scale(S state, PoseStack poseStack) {}

    /** Host: the render pass of one entity, without drawing. */
    @SuppressWarnings("unchecked")
    public S render(Entity entity) {
        S state = createRenderState();
        extractRenderState((T) entity, state, 0);
        model.setupAnim(state);
        return state;
    }
}
