// Stand-in for Minecraft's EntityRendererProvider: makes a renderer; its context bakes the registered model layers.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Mob;

public interface EntityRendererProvider<T extends Mob> {
    MobRenderer<T, ?, ?> create(Context context);

    final class Context {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers;

        public Context(Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) { this.layers = layers; }

        public ModelPart bakeLayer(ModelLayerLocation layer) {
            Supplier<LayerDefinition> definition = layers.get(layer);
            if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
            return definition.get().bakeRoot();
        }
    }
}
