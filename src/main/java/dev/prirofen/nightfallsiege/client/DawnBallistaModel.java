/*
 * Builds and animates the ballista mesh. createBodyLayer defines a base, a turntable carrying a
 * barrel, a bolt and a two-armed bow. setupAnim squashes and slides the bow from the render
 * state's draw value.
 */
package dev.prirofen.nightfallsiege.client;

import dev.prirofen.nightfallsiege.NightfallSiege;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;

public final class DawnBallistaModel extends EntityModel<DawnBallistaRenderState> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(Identifier.fromNamespaceAndPath(NightfallSiege.MOD_ID, "dawn_ballista"), "main");
    private final ModelPart root;
    /**
     * Looked up by name in the constructor, so the names must match those given to
     * addOrReplaceChild in createBodyLayer.
     */
    private final ModelPart bow;

    public DawnBallistaModel(ModelPart root) {
        super(root);
        this.root = root;
        this.bow = root.getChild("turntable").getChild("bow");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Offset 24 puts the base's pivot at ground level in model space, where y grows downward,
        // and both boxes extend upward from it.
        root.addOrReplaceChild("base", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-8.0f, -3.0f, -7.0f, 16.0f, 3.0f, 14.0f)
                .texOffs(0, 18).addBox(-6.0f, -7.0f, -5.0f, 12.0f, 4.0f, 10.0f),
            PartPose.offset(0.0f, 24.0f, 0.0f));
        PartDefinition turntable = root.addOrReplaceChild("turntable", CubeListBuilder.create()
                .texOffs(0, 34).addBox(-4.0f, -4.0f, -4.0f, 8.0f, 8.0f, 8.0f)
                .texOffs(32, 34).addBox(-2.0f, -2.0f, -14.0f, 4.0f, 4.0f, 18.0f),
            PartPose.offset(0.0f, 14.0f, 0.0f));
        // The bow is an empty pivot holding both arms, so scaling or moving it in setupAnim moves
        // both arms together.
        PartDefinition bow = turntable.addOrReplaceChild("bow", CubeListBuilder.create(), PartPose.ZERO);
        // Both arms start 9 units forward of the pivot and are yawed by 0.82 rad in opposite
        // directions, which splays them to either side.
        bow.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(0, 52).addBox(-2.0f, -2.0f, -14.0f, 4.0f, 4.0f, 18.0f), PartPose.offsetAndRotation(0.0f, 0.0f, -9.0f, 0.0f, -0.82f, 0.0f));
        bow.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(28, 58).addBox(-2.0f, -2.0f, -14.0f, 4.0f, 4.0f, 18.0f), PartPose.offsetAndRotation(0.0f, 0.0f, -9.0f, 0.0f, 0.82f, 0.0f));
        turntable.addOrReplaceChild("bolt", CubeListBuilder.create().texOffs(0, 78).addBox(-1.0f, -1.0f, -20.0f, 2.0f, 2.0f, 24.0f), PartPose.ZERO);
        return LayerDefinition.create(mesh, 96, 96);
    }

    @Override
    public void setupAnim(DawnBallistaRenderState state) {
        super.setupAnim(state);
        // With armDraw 0 the bow is at rest (yScale 1, z 0). At 1 it is 12 percent shorter
        // vertically (yScale 0.88) and shifted 1.8 units along z.
        bow.yScale = 1.0f - state.armDraw * 0.12f;
        bow.z = state.armDraw * 1.8f;
    }
}
