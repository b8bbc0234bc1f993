/*
 * Starts a client in a temporary directory and checks that the ballista and every captain type get
 * a renderer. It then renders one plague captain to check that its render state keeps the theme
 * and that the shared captain model shows only the plague part.
 */
package dev.prirofen.nightfallsiege.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.nightfallsiege.entity.SiegeCaptainEntity;
import dev.prirofen.nightfallsiege.registry.ModEntities;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

final class ClientRenderingTest {
    @Test
    void renderersBakeTheirModelsAndACaptainShowsOnlyItsTheme(@TempDir File dir) {
        Minecraft minecraft = new Minecraft(dir);
        assertNotNull(minecraft.getEntityRenderer(ModEntities.DAWN_BALLISTA.get()));
        for (SiegeTheme theme : SiegeTheme.values()) assertNotNull(minecraft.getEntityRenderer(ModEntities.CAPTAINS.get(theme).get()));
        EntityType<SiegeCaptainEntity> plague = ModEntities.CAPTAINS.get(SiegeTheme.PLAGUE).get();
        // The cast throws if captains are drawn by any other renderer class.
        SiegeCaptainRenderer renderer = (SiegeCaptainRenderer) minecraft.getEntityRenderer(plague);
        SiegeCaptainRenderState state = renderer.render(plague.create(minecraft.getSingleplayerServer().overworld(), EntitySpawnReason.EVENT));
        assertEquals(SiegeTheme.PLAGUE, state.theme);
        // Visibility is read after the render call, so it reflects the theme of the captain just
        // rendered.
        ModelPart root = renderer.getModel().root();
        assertTrue(root.getChild("plague_walker").visible);
        assertFalse(root.getChild("bone_ram").visible);
        assertFalse(root.getChild("eclipse_sun").visible);
    }
}
