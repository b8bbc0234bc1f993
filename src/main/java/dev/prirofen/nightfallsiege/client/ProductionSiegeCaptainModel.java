/*
 * Entity model for siege captains, with one layer per SiegeTheme. The static table gives each
 * theme its layer location, createLayer loads that theme's Blockbench file, and setupAnim uses the
 * theme to pick the walk and idle rates.
 */
package dev.prirofen.nightfallsiege.client;

import dev.prirofen.nightfallsiege.compat.BbModelLayerLoader;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public final class ProductionSiegeCaptainModel extends EntityModel<SiegeCaptainRenderState> {
    /**
     * Filled for every SiegeTheme constant in the static block, so layer() returns a location for
     * any non-null theme.
     */
    private static final Map<SiegeTheme, ModelLayerLocation> LAYERS =
            new EnumMap<>(SiegeTheme.class);

    static {
        for (SiegeTheme theme : SiegeTheme.values()) {
            LAYERS.put(theme, new ModelLayerLocation(
                    Identifier.fromNamespaceAndPath("nightfallsiege",
                            "captain_" + theme.id() + "_v2"),
                    "main"));
        }
    }

    private final ModelPart rig;
    private final SiegeTheme theme;

    public ProductionSiegeCaptainModel(ModelPart root, SiegeTheme theme) {
        super(root);
        this.rig = root.getChild("rig");
        this.theme = theme;
    }

    public static ModelLayerLocation layer(SiegeTheme theme) {
        return LAYERS.get(theme);
    }

    public static LayerDefinition createLayer(SiegeTheme theme) {
        // This switch has no default, so a new SiegeTheme constant will not compile until it gets
        // a model file here.
        String model = switch (theme) {
            case BONE -> "bone_marshal-v2.bbmodel";
            case PLAGUE -> "plague_brute-v2.bbmodel";
            case ECLIPSE -> "eclipse_captain-v2.bbmodel";
        };
        return BbModelLayerLoader.load(ProductionSiegeCaptainModel.class,
                "/assets/nightfallsiege/models/entity/" + model, 512, 512);
    }

    @Override
    public void setupAnim(SiegeCaptainRenderState state) {
        super.setupAnim(state);
        // Resetting first matters most for rig.y below, which is added to rather than assigned.
        rig.getAllParts().forEach(ModelPart::resetPose);
        // BONE swings at 0.30 per unit of walk position and the others at 0.42. The tilt is scaled
        // by walk speed, so speed 1.0 gives at most 0.05 radians and a standing captain gets none.
        rig.xRot = Mth.cos(state.walkAnimationPos
                * (theme == SiegeTheme.BONE ? 0.30F : 0.42F))
                * state.walkAnimationSpeed * 0.05F;
        // The idle bob is added to the loaded Y offset: ECLIPSE moves ±0.35 pixels, while other
        // themes move ±0.10.
        rig.y += Mth.sin(state.ageInTicks * 0.07F)
                * (theme == SiegeTheme.ECLIPSE ? 0.35F : 0.10F);
    }
}
