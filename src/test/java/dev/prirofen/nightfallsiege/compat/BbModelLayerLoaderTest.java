/*
 * Checks that the shipped ballista and plague captain models bake with a rig part at y 24. It also
 * checks that the .bbmodel loader places groups and cubes relative to their parent's origin and
 * keeps cube rotation.
 */
package dev.prirofen.nightfallsiege.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.prirofen.nightfallsiege.client.ProductionDawnBallistaModel;
import dev.prirofen.nightfallsiege.client.ProductionSiegeCaptainModel;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

import org.junit.jupiter.api.Test;

final class BbModelLayerLoaderTest {
    @Test
    void shippedModelsBakeWithTheirRig() {
        ProductionDawnBallistaModel ballista = new ProductionDawnBallistaModel(ProductionDawnBallistaModel.createLayer().bakeRoot());
        assertEquals(24, ballista.root().getChild("rig").y);
        ProductionSiegeCaptainModel captain = new ProductionSiegeCaptainModel(ProductionSiegeCaptainModel.createLayer(SiegeTheme.PLAGUE).bakeRoot(), SiegeTheme.PLAGUE);
        assertEquals(24, captain.root().getChild("rig").y);
    }

    @Test
    void groupsAndCubesAreOffsetFromTheirParentOrigin() {
        // Loaded from a test resource on the class path, so the numbers below come from that file,
        // not from shipped assets.
        ModelPart rig = BbModelLayerLoader.load(BbModelLayerLoaderTest.class, "/test-rig.bbmodel", 64, 64).bakeRoot().getChild("rig");
        assertEquals(List.of(2f, 14f, -3f), List.of(rig.x, rig.y, rig.z));
        ModelPart arm = rig.getChild("arm");
        assertEquals(List.of(3f, -4f, 2f), List.of(arm.x, arm.y, arm.z));
        ModelPart cube = rig.getChild("cube_0_blade_tip");
        assertEquals(List.of(2f, -2f, 3f), List.of(cube.x, cube.y, cube.z));
        // Rotation is compared in radians, within 1e-6 to allow for float rounding.
        assertEquals((float) Math.PI / 4, cube.yRot, 1e-6f);
    }
}
