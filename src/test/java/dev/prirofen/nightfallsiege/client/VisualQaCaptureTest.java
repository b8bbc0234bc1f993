/*
 * Runs the client under each QA system property and checks that it stops by itself and leaves the
 * expected screenshots. In arena mode it also checks the arena that was built.
 */
package dev.prirofen.nightfallsiege.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

final class VisualQaCaptureTest {
    private static Minecraft runUntilStopped(File dir) {
        Minecraft minecraft = new Minecraft(dir);
        // The 1000-tick cap keeps a mode that never stops from hanging the run; the assertion
        // below then fails instead.
        for (int tick = 0; tick < 1000 && minecraft.isRunning(); tick++) minecraft.runTick();
        assertFalse(minecraft.isRunning());
        return minecraft;
    }

    @Test
    void modelCaptureWritesFourScreenshotsThenStops(@TempDir File dir) {
        // The property is global to the JVM, so it is cleared in finally to keep later tests out
        // of capture mode.
        System.setProperty("prirofen.qa.capture", "true");
        try {
            runUntilStopped(dir);
            assertEquals(Set.of("bone-marshal-production-f2.png", "plague-brute-production-f2.png", "eclipse-captain-production-f2.png", "dawn-ballista-production-f2.png"),
                Set.of(new File(dir, "screenshots").list()));
        } finally {
            System.clearProperty("prirofen.qa.capture");
        }
    }

    @Test
    void arenaCaptureBuildsAtTheThemeSpotThenStops(@TempDir File dir) {
        // The structure mode needs the same clean-up as the capture mode above.
        System.setProperty("prirofen.qa.structure", "true");
        try {
            Minecraft minecraft = runUntilStopped(dir);
            assertTrue(minecraft.getSingleplayerServer().overworld().getBlockState(new BlockPos(-600, 151, 600)).is(Blocks.GOLD_BLOCK));
            assertEquals(Set.of("nightfall-bone-breached-fortress-f2.png", "nightfall-bone-dawn-heart-keep-f2.png"), Set.of(new File(dir, "screenshots").list()));
        } finally {
            System.clearProperty("prirofen.qa.structure");
        }
    }
}
