/*
 * Entity model for the dawn ballista, whose part tree is read from a Blockbench file by
 * BbModelLayerLoader and registered under LAYER. Each frame, setupAnim restores the loaded pose,
 * then applies a slow yaw sway and a shortening along Z that grows with the arm draw.
 */
package dev.prirofen.nightfallsiege.client;

import dev.prirofen.nightfallsiege.compat.BbModelLayerLoader;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public final class ProductionDawnBallistaModel extends EntityModel<DawnBallistaRenderState> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("nightfallsiege", "dawn_ballista_v2"),
            "main");

    private final ModelPart rig;

    public ProductionDawnBallistaModel(ModelPart root) {
        super(root);
        // The loader names each top-level outliner group "rig", so this lookup depends on that
        // name.
        this.rig = root.getChild("rig");
    }

    public static LayerDefinition createLayer() {
        return BbModelLayerLoader.load(ProductionDawnBallistaModel.class,
                "/assets/nightfallsiege/models/entity/dawn_ballista-v2.bbmodel", 512, 512);
    }

    @Override
    public void setupAnim(DawnBallistaRenderState state) {
        super.setupAnim(state);
        // The reset must come first, because the lines below write over loaded values and would
        // otherwise start from the last frame's pose.
        rig.getAllParts().forEach(ModelPart::resetPose);
        // Amplitude is 0.012 radians (about 0.7 degrees) and one full sway takes about 349 ticks
        // (2π / 0.018).
        rig.yRot = Mth.sin(state.ageInTicks * 0.018F) * 0.012F;
        // For example, armDraw 1.0 gives zScale 0.985, and armDraw 0 keeps the loaded length.
        rig.zScale = 1.0F - state.armDraw * 0.015F;
    }
}
