// Stand-in for Minecraft's RenderLayerParent: a renderer that layers can draw over.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<S, M> {
    M getModel();
}
