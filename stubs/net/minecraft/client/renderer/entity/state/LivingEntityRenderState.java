// Stand-in for Minecraft's LivingEntityRenderState: what a model reads from its entity.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
    public float ageInTicks;
    public float walkAnimationPos;
    public float walkAnimationSpeed;
}
