/*
 * One model holds the meshes of all three captain themes under separate children of the root, with
 * every named part looked up once in the constructor. setupAnim shows only the child that matches
 * the render state's theme. It then drives a trotting leg cycle for the bone and plague meshes, a
 * slow roll for the plague body, and a bob plus a spinning, wobbling ring for the eclipse mesh.
 */
package dev.prirofen.nightfallsiege.client;

import dev.prirofen.nightfallsiege.NightfallSiege;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public final class SiegeCaptainModel extends EntityModel<SiegeCaptainRenderState> {
    /**
     * One layer location serves every theme, so a single definition is registered and each themed
     * renderer bakes the same mesh.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(Identifier.fromNamespaceAndPath(NightfallSiege.MOD_ID, "siege_engines"), "main");

    private final ModelPart root;
    private final ModelPart bone;
    private final ModelPart plague;
    private final ModelPart eclipse;
    /**
     * Both four-legged meshes use the same leg names under different parents, so each lookup must
     * go through its theme parent rather than the root.
     */
    private final ModelPart boneFrontLeft;
    private final ModelPart boneFrontRight;
    private final ModelPart boneBackLeft;
    private final ModelPart boneBackRight;
    private final ModelPart plagueFrontLeft;
    private final ModelPart plagueFrontRight;
    private final ModelPart plagueBackLeft;
    private final ModelPart plagueBackRight;
    private final ModelPart eclipseRing;

    public SiegeCaptainModel(ModelPart root) {
        super(root);
        this.root = root;
        this.bone = root.getChild("bone_ram");
        this.plague = root.getChild("plague_walker");
        this.eclipse = root.getChild("eclipse_sun");
        this.boneFrontLeft = bone.getChild("front_left");
        this.boneFrontRight = bone.getChild("front_right");
        this.boneBackLeft = bone.getChild("back_left");
        this.boneBackRight = bone.getChild("back_right");
        this.plagueFrontLeft = plague.getChild("front_left");
        this.plagueFrontRight = plague.getChild("front_right");
        this.plagueBackLeft = plague.getChild("back_left");
        this.plagueBackRight = plague.getChild("back_right");
        this.eclipseRing = eclipse.getChild("ring");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Theme parents hold no cubes of their own, so setupAnim can hide or show a whole mesh by
        // toggling one visible flag.
        PartDefinition bone = root.addOrReplaceChild("bone_ram", CubeListBuilder.create(), PartPose.ZERO);
        bone.addOrReplaceChild("rib_cage", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-8.0f, -7.0f, -11.0f, 16.0f, 12.0f, 22.0f)
                .texOffs(0, 36).addBox(-10.0f, -5.0f, -8.0f, 2.0f, 8.0f, 16.0f)
                .texOffs(36, 36).addBox(8.0f, -5.0f, -8.0f, 2.0f, 8.0f, 16.0f),
            PartPose.offset(0.0f, 10.0f, 0.0f));
        // The skull pivot sits at z -11, the front face of the rib cage. The second box is the
        // snout reaching further forward, and the horns are children so they follow the skull.
        PartDefinition skull = bone.addOrReplaceChild("skull", CubeListBuilder.create()
                .texOffs(76, 0).addBox(-6.0f, -6.0f, -8.0f, 12.0f, 10.0f, 10.0f)
                .texOffs(76, 20).addBox(-3.0f, 2.0f, -13.0f, 6.0f, 4.0f, 7.0f),
            PartPose.offset(0.0f, 7.0f, -11.0f));
        skull.addOrReplaceChild("left_horn", CubeListBuilder.create().texOffs(104, 34).addBox(-1.0f, -2.0f, -11.0f, 2.0f, 3.0f, 12.0f), PartPose.offsetAndRotation(5.0f, -3.0f, 0.0f, 0.15f, -0.42f, -0.18f));
        skull.addOrReplaceChild("right_horn", CubeListBuilder.create().texOffs(104, 49).addBox(-1.0f, -2.0f, -11.0f, 2.0f, 3.0f, 12.0f), PartPose.offsetAndRotation(-5.0f, -3.0f, 0.0f, 0.15f, 0.42f, 0.18f));
        // Each leg pivot is at y 13 and its box runs 11 units down to ground level at 24. The last
        // argument shifts the texture V start by 12 per leg.
        addBoneLeg(bone, "front_left", 7.0f, 13.0f, -7.0f, 0);
        addBoneLeg(bone, "front_right", -7.0f, 13.0f, -7.0f, 12);
        addBoneLeg(bone, "back_left", 7.0f, 13.0f, 7.0f, 24);
        addBoneLeg(bone, "back_right", -7.0f, 13.0f, 7.0f, 36);

        PartDefinition plague = root.addOrReplaceChild("plague_walker", CubeListBuilder.create(), PartPose.ZERO);
        plague.addOrReplaceChild("cauldron", CubeListBuilder.create()
                .texOffs(0, 64).addBox(-8.0f, -7.0f, -7.0f, 16.0f, 14.0f, 14.0f)
                .texOffs(0, 92).addBox(-10.0f, -9.0f, -9.0f, 20.0f, 3.0f, 18.0f)
                .texOffs(60, 70).addBox(-6.0f, -12.0f, -5.0f, 12.0f, 5.0f, 10.0f),
            PartPose.offset(0.0f, 7.0f, 0.0f));
        plague.addOrReplaceChild("chimney_left", CubeListBuilder.create().texOffs(60, 88).addBox(-2.0f, -13.0f, -2.0f, 4.0f, 15.0f, 4.0f), PartPose.offset(6.0f, 0.0f, 3.5f));
        plague.addOrReplaceChild("chimney_right", CubeListBuilder.create().texOffs(78, 88).addBox(-2.0f, -10.0f, -2.0f, 4.0f, 12.0f, 4.0f), PartPose.offset(-6.0f, 0.0f, 3.5f));
        plague.addOrReplaceChild("banner", CubeListBuilder.create().texOffs(96, 66).addBox(-7.0f, -14.0f, 0.0f, 14.0f, 18.0f, 1.0f), PartPose.offset(0.0f, -8.0f, 5.0f));
        // Plague legs hang 12 units from y 12, which also ends at ground level 24. Their texture V
        // starts step by 8.
        addPlagueLeg(plague, "front_left", 7.0f, 12.0f, -6.0f, 0);
        addPlagueLeg(plague, "front_right", -7.0f, 12.0f, -6.0f, 8);
        addPlagueLeg(plague, "back_left", 7.0f, 12.0f, 6.0f, 16);
        addPlagueLeg(plague, "back_right", -7.0f, 12.0f, 6.0f, 24);

        // The pivot at y 11 lifts the sun off the ground. setupAnim overwrites y each frame around
        // this same 11, so the two values must change together.
        PartDefinition eclipse = root.addOrReplaceChild("eclipse_sun", CubeListBuilder.create(), PartPose.offset(0.0f, 11.0f, 0.0f));
        eclipse.addOrReplaceChild("core", CubeListBuilder.create()
                .texOffs(0, 116).addBox(-5.0f, -5.0f, -3.0f, 10.0f, 10.0f, 6.0f)
                .texOffs(34, 116).addBox(-2.0f, -2.0f, -5.0f, 4.0f, 4.0f, 10.0f, new CubeDeformation(0.15f)),
            PartPose.ZERO);
        PartDefinition ring = eclipse.addOrReplaceChild("ring", CubeListBuilder.create(), PartPose.ZERO);
        // Eight segments spaced evenly around the core
        for (int i = 0; i < 8; ++i) {
            // For i = 2 the angle is π/2, giving x ≈ 0 and y = 10.5. zRot π/2 then turns the
            // segment's 6-unit length along y, so each segment points outward from the core, and
            // odd indices take their texture 28 units further right.
            double angle = Math.PI * 2.0 * i / 8.0;
            float x = (float) Math.cos(angle) * 10.5f;
            float y = (float) Math.sin(angle) * 10.5f;
            ring.addOrReplaceChild("segment_" + i, CubeListBuilder.create()
                    .texOffs(64 + (i % 2) * 28, 112).addBox(-3.0f, -1.5f, -1.5f, 6.0f, 3.0f, 3.0f),
                PartPose.offsetAndRotation(x, y, 0.0f, 0.0f, 0.0f, (float) angle));
        }
        eclipse.addOrReplaceChild("lower_shard", CubeListBuilder.create().texOffs(52, 112).addBox(-2.0f, -2.0f, -2.0f, 4.0f, 8.0f, 4.0f), PartPose.offsetAndRotation(0.0f, 9.0f, 0.0f, 0.0f, 0.0f, 0.35f));
        return LayerDefinition.create(mesh, 128, 128);
    }

    /**
     * The box's top sits at the pivot, so xRot in setupAnim swings the leg from its hip.
     */
    private static void addBoneLeg(PartDefinition parent, String name, float x, float y, float z, int v) {
        parent.addOrReplaceChild(name, CubeListBuilder.create().texOffs(80, 32 + v).addBox(-2.0f, 0.0f, -2.0f, 4.0f, 11.0f, 4.0f), PartPose.offset(x, y, z));
    }

    private static void addPlagueLeg(PartDefinition parent, String name, float x, float y, float z, int v) {
        parent.addOrReplaceChild(name, CubeListBuilder.create().texOffs(104, v).addBox(-1.5f, 0.0f, -1.5f, 3.0f, 12.0f, 3.0f), PartPose.offset(x, y, z));
    }

    @Override
    public void setupAnim(SiegeCaptainRenderState state) {
        super.setupAnim(state);
        // SiegeTheme has exactly these three constants, since the renderer's switch over them
        // needs no default. So any non-null theme shows exactly one mesh.
        bone.visible = state.theme == SiegeTheme.BONE;
        plague.visible = state.theme == SiegeTheme.PLAGUE;
        eclipse.visible = state.theme == SiegeTheme.ECLIPSE;

        // Diagonal leg pairs share a sign, giving a trot. At walk speed 0 the legs rest at 0, and
        // at speed 1 they swing up to 0.65 rad either way as walkAnimationPos advances.
        float walk = Mth.cos(state.walkAnimationPos * 0.55f) * 0.65f * state.walkAnimationSpeed;
        boneFrontLeft.xRot = walk;
        boneBackRight.xRot = walk;
        boneFrontRight.xRot = -walk;
        boneBackLeft.xRot = -walk;
        // Slower (0.42) and smaller (0.48 rad) than the bone gait, with the same diagonal pairing.
        float stalk = Mth.cos(state.walkAnimationPos * 0.42f) * 0.48f * state.walkAnimationSpeed;
        plagueFrontLeft.xRot = stalk;
        plagueBackRight.xRot = stalk;
        plagueFrontRight.xRot = -stalk;
        plagueBackLeft.xRot = -stalk;
        // The plague body rolls by at most ±0.025 rad, and the eclipse bobs between y 9.8 and
        // 12.2.
        plague.zRot = Mth.sin(state.ageInTicks * 0.08f) * 0.025f;
        eclipse.y = 11.0f + Mth.sin(state.ageInTicks * 0.10f) * 1.2f;
        // zRot grows with age at 0.035 rad per tick, one full turn about every 180 ticks (2π /
        // 0.035 ≈ 179.5). The yaw wobble stays within ±0.22 rad.
        eclipseRing.zRot = state.ageInTicks * 0.035f;
        eclipseRing.yRot = Mth.sin(state.ageInTicks * 0.027f) * 0.22f;
    }
}
