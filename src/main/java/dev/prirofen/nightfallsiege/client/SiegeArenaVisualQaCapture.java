/*
 * Runs a scripted client-side capture only when the system property prirofen.qa.structure is true.
 * An end-of-tick counter drives a fixed schedule: it builds a themed siege arena on the integrated
 * server, turns the camera toward a target, takes two screenshots and then stops the client. The
 * build and teleport steps run as server-thread tasks that write the shared static base and target
 * fields. The client tick reads target on each later tick to aim the view. The theme is chosen
 * once, when the class loads.
 */
package dev.prirofen.nightfallsiege.client;

import dev.prirofen.nightfallsiege.NightfallSiege;
import dev.prirofen.nightfallsiege.siege.SiegeArena;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nightfallsiege", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class SiegeArenaVisualQaCapture {
    /**
     * Resolved at class initialisation, so changing the theme property afterwards has no effect.
     */
    private static final SiegeTheme THEME = requestedTheme();
    private static int ticks;
    private static BlockPos base;
    /**
     * Starts at the origin, so any aiming before the build task runs faces world origin.
     */
    private static Vec3 target = Vec3.ZERO;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Filtering to the END phase makes ticks advance once per client tick.
        if (event.phase != TickEvent.Phase.END || !Boolean.getBoolean("prirofen.qa.structure")) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        // The counter only advances inside a singleplayer world, so the schedule counts from
        // joining it.
        if (minecraft.player == null || minecraft.level == null || minecraft.getSingleplayerServer() == null) {
            return;
        }

        ticks++;
        // Any open screen is closed on every tick so nothing covers the captured frames.
        if (minecraft.screen != null) {
            minecraft.setScreen(null);
        }
        // Schedule in ticks: build at 25, aim on every tick after 70, capture at 280, move at 310,
        // capture at 440, quit at 470.
        if (ticks == 25) {
            build(minecraft);
        }
        if (ticks > 70) {
            aim(minecraft);
        }
        if (ticks == 280) {
            capture(minecraft, "nightfall-" + THEME.id() + "-breached-fortress-f2.png");
        }
        if (ticks == 310) {
            moveToDawnHeart(minecraft);
        }
        if (ticks == 440) {
            capture(minecraft, "nightfall-" + THEME.id() + "-dawn-heart-keep-f2.png");
        }
        if (ticks == 470) {
            minecraft.stop();
        }
    }

    private static void build(Minecraft minecraft) {
        minecraft.options.hideGui = true;
        IntegratedServer server = minecraft.getSingleplayerServer();
        LocalPlayer clientPlayer = minecraft.player;
        if (server == null || clientPlayer == null) {
            return;
        }
        UUID playerId = clientPlayer.getUUID();
        // The UUID is taken on the client thread, and the server player is looked up inside the
        // task.
        server.execute(() -> {
            ServerPlayer player = server.getPlayerList().getPlayer(playerId);
            if (player == null) {
                return;
            }
            player.setGameMode(GameType.SPECTATOR);
            // Each theme gets its own site 180 blocks apart on x. For example, ordinal 2 gives x =
            // -600 + 360 = -240.
            int x = -600 + THEME.ordinal() * 180;
            int z = 600;
            int y = 150;
            base = new BlockPos(x, y, z);
            SiegeArena.build(player.level(), base, THEME);
            player.teleportTo(x + 34.5D, y + 21.0D, z - 55.5D);
            player.level().setDayTime(THEME == SiegeTheme.ECLIPSE ? 15500L : 12500L);
            // Sets clear weather for 6000 ticks, with no rain or thunder.
            player.level().setWeatherParameters(6000, 0, false, false);
            target = Vec3.atCenterOf(base.offset(0, 7, -11));
            NightfallSiege.LOGGER.info("Built {} Siege Arena QA at {}", THEME.id(), base);
        });
    }

    private static void moveToDawnHeart(Minecraft minecraft) {
        IntegratedServer server = minecraft.getSingleplayerServer();
        LocalPlayer clientPlayer = minecraft.player;
        // base stays null until the build task has run, and then the move is skipped.
        if (server == null || clientPlayer == null || base == null) {
            return;
        }
        UUID playerId = clientPlayer.getUUID();
        server.execute(() -> {
            ServerPlayer player = server.getPlayerList().getPlayer(playerId);
            if (player == null) {
                return;
            }
            player.teleportTo(base.getX() + 19.5D, base.getY() + 11.0D, base.getZ() + 24.5D);
            target = Vec3.atCenterOf(base.offset(0, 3, 3));
        });
    }

    private static void aim(Minecraft minecraft) {
        if (minecraft.player == null) {
            return;
        }
        // The yaw subtracts 90 degrees because Minecraft yaw 0 faces +z. For a target straight
        // along +z, atan2 gives 90 and the yaw becomes 0. The pitch is negative when the target is
        // above the eye.
        Vec3 delta = target.subtract(minecraft.player.getEyePosition());
        double horizontal = Math.sqrt((delta.x * delta.x) + (delta.z * delta.z));
        float yaw = (float) (Mth.atan2(delta.z, delta.x) * Mth.RAD_TO_DEG) - 90.0F;
        float pitch = (float) (-(Mth.atan2(delta.y, horizontal) * Mth.RAD_TO_DEG));
        minecraft.player.setYRot(yaw);
        minecraft.player.setYHeadRot(yaw);
        minecraft.player.setXRot(pitch);
    }

    private static void capture(Minecraft minecraft, String fileName) {
        // The screenshot is written relative to the game directory, and the callback logs the
        // result message.
        Screenshot.grab(minecraft.gameDirectory, fileName, minecraft.getMainRenderTarget(),
                message -> NightfallSiege.LOGGER.info("QA screenshot {}: {}", fileName, message.getString()));
    }

    private static SiegeTheme requestedTheme() {
        // The value is trimmed and matched exactly against each theme id. A missing property falls
        // back to "bone".
        String requested = System.getProperty("prirofen.qa.structure.theme", "bone").trim();
        for (SiegeTheme theme : SiegeTheme.values()) {
            if (theme.id().equals(requested)) {
                return theme;
            }
        }
        NightfallSiege.LOGGER.warn("Unknown Nightfall structure QA theme '{}'; using bone", requested);
        return SiegeTheme.BONE;
    }

    private SiegeArenaVisualQaCapture() {}
}
