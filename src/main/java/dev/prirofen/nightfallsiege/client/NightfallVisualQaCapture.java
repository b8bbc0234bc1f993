/*
 * Runs an unattended screenshot session on the client when the system property prirofen.qa.capture
 * is true. A tick counter schedules the steps: first the stage is built and the first model
 * spawned, then the camera is aimed at the spawned entity every tick. Each model is captured
 * before the next spawns, and after the last capture the game stops. World edits run on the
 * integrated server thread through server.execute, while aiming and capture run on the client. The
 * two sides share the stage position and active entity through static fields.
 */
package dev.prirofen.nightfallsiege.client;

import dev.prirofen.nightfallsiege.NightfallSiege;
import dev.prirofen.nightfallsiege.entity.DawnBallistaEntity;
import dev.prirofen.nightfallsiege.entity.SiegeCaptainEntity;
import dev.prirofen.nightfallsiege.registry.ModEntities;
import dev.prirofen.nightfallsiege.siege.SiegeDifficulty;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
    modid = "nightfallsiege",
    bus = Mod.EventBusSubscriber.Bus.FORGE,
    value = Dist.CLIENT)
public final class NightfallVisualQaCapture {
    /**
     * Order sets both file names and spawn index: indices 0 to 2 are captains, the last is the
     * ballista.
     */
    private static final String[] NAMES = {
        "bone-marshal", "plague-brute", "eclipse-captain", "dawn-ballista"
    };
    /**
     * Advances only on END-phase ticks once player, level and integrated server all exist.
     */
    private static int ticks;
    /**
     * Server-side entity set in spawnOnServer; the client finds its own copy by entity id.
     */
    private static Entity active;
    private static BlockPos stageCenter;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END
                || !Boolean.getBoolean("prirofen.qa.capture")) return;
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.level == null
                || minecraft.getSingleplayerServer() == null) return;
        ticks++;
        // From tick 31 any open screen is closed so menus stay out of the captures.
        if (ticks > 30 && minecraft.screen != null) minecraft.setScreen(null);
        if (ticks == 20) buildStageAndSpawn(minecraft, 0);
        if (ticks > 30) aimCamera(minecraft);
        for (int index = 0; index < NAMES.length; index++) {
            // Captures fall on ticks 80, 170, 260 and 350, each following spawn 25 ticks later
            // (105, 195, 285), leaving 65 ticks for the model to appear and be aimed at.
            int captureTick = 80 + index * 90;
            if (ticks == captureTick)
                capture(minecraft, NAMES[index] + "-production-f2.png");
            if (index + 1 < NAMES.length && ticks == captureTick + 25)
                spawn(minecraft, index + 1);
        }
        // Stops 30 ticks after the last capture, at tick 380.
        if (ticks == 80 + (NAMES.length - 1) * 90 + 30) minecraft.stop();
    }

    private static void buildStageAndSpawn(Minecraft minecraft, int index) {
        minecraft.options.hideGui = true;
        IntegratedServer server = minecraft.getSingleplayerServer();
        LocalPlayer clientPlayer = minecraft.player;
        if (server == null || clientPlayer == null) return;
        UUID playerId = clientPlayer.getUUID();
        server.execute(() -> {
            // Looked up by uuid inside the task because it runs later on the server thread.
            ServerPlayer player = server.getPlayerList().getPlayer(playerId);
            if (player == null) return;
            player.setGameMode(GameType.CREATIVE);
            stageCenter = new BlockPos(0, 150, 0);
            ServerLevel level = player.level();
            // Clears a box 41 by 19 by 33 blocks around (0, 150, 0); the floor then fills its
            // bottom layer.
            for (BlockPos position : BlockPos.betweenClosed(stageCenter.offset(-20, 0, -14),
                    stageCenter.offset(20, 18, 18))) {
                level.setBlockAndUpdate(position, Blocks.AIR.defaultBlockState());
            }
            for (int x = -20; x <= 20; x++)
                for (int z = -14; z <= 18; z++) {
                    // Crying obsidian where |x|+|z| is a multiple of 7, e.g. (3, 4) or (0, 7).
                    Block floor = (Math.abs(x) + Math.abs(z)) % 7 == 0
                        ? Blocks.CRYING_OBSIDIAN : Blocks.POLISHED_BLACKSTONE_BRICKS;
                    level.setBlockAndUpdate(stageCenter.offset(x, 0, z), floor.defaultBlockState());
                }
            for (int side : new int[]{-1, 1}) {
                int x = side * 12;
                for (int y = 1; y <= 8; y++)
                    level.setBlockAndUpdate(stageCenter.offset(x, y, -3),
                        Blocks.POLISHED_BASALT.defaultBlockState());
                level.setBlockAndUpdate(stageCenter.offset(x, 9, -3),
                    Blocks.SOUL_LANTERN.defaultBlockState());
            }
            player.teleportTo(stageCenter.getX() + 6.5d,
                stageCenter.getY() + 4d, stageCenter.getZ() + 10.5d);
            // Fixed time and 6000 ticks of clear weather keep the lighting the same across
            // captures.
            level.setDayTime(11_500L);
            level.setWeatherParameters(6_000, 0, false, false);
            spawnOnServer(level, index);
        });
    }

    private static void spawn(Minecraft minecraft, int index) {
        IntegratedServer server = minecraft.getSingleplayerServer();
        LocalPlayer clientPlayer = minecraft.player;
        if (server == null || clientPlayer == null) return;
        UUID playerId = clientPlayer.getUUID();
        server.execute(() -> {
            ServerPlayer player = server.getPlayerList().getPlayer(playerId);
            // Later models are shot from slightly closer and lower than the first position (6.5,
            // 154, 10.5).
            if (player != null) player.teleportTo(stageCenter.getX() + 5d,
                stageCenter.getY() + 2.8d, stageCenter.getZ() + 8.5d);
            spawnOnServer(server.overworld(), index);
        });
    }

    private static void spawnOnServer(ServerLevel level, int index) {
        // Nothing spawns until buildStageAndSpawn has set the stage center.
        if (stageCenter == null) return;
        // Removes the previous model within 48 blocks so only one is on stage.
        level.getEntitiesOfClass(SiegeCaptainEntity.class, new AABB(stageCenter).inflate(48d))
            .forEach(Entity::discard);
        level.getEntitiesOfClass(DawnBallistaEntity.class, new AABB(stageCenter).inflate(48d))
            .forEach(Entity::discard);
        if (index < 3) {
            SiegeTheme theme = SiegeTheme.values()[index];
            SiegeCaptainEntity captain = ModEntities.CAPTAINS.get(theme).get()
                .create(level, EntitySpawnReason.COMMAND);
            if (captain == null) return;
            captain.setDifficulty(SiegeDifficulty.CATACLYSM);
            active = captain;
        } else {
            active = ModEntities.DAWN_BALLISTA.get().create(level, EntitySpawnReason.COMMAND);
            if (active == null) return;
        }
        float displayYaw = 150f;
        active.snapTo(stageCenter.getX() + 0.5d, stageCenter.getY() + 1d,
            stageCenter.getZ() + 0.5d, displayYaw, 0f);
        // Disabling AI and damage keeps the model posed in place for its capture.
        if (active instanceof Mob mob) {
            mob.setNoAi(true);
            mob.setInvulnerable(true);
        }
        level.addFreshEntity(active);
    }

    private static void aimCamera(Minecraft minecraft) {
        if (active == null || minecraft.player == null || minecraft.level == null)
            return;
        // Client and server copies share the entity id; returns until the client has received the
        // entity.
        Entity clientEntity = minecraft.level.getEntity(active.getId());
        if (clientEntity == null) return;
        Vec3 eye = minecraft.player.getEyePosition();
        // Aims 2.5 blocks up for the bone captain, otherwise at 55% of hitbox height with a floor
        // of 1.3, e.g. height 4 gives 2.2.
        double targetHeight = clientEntity instanceof SiegeCaptainEntity captain
                && captain.theme() == SiegeTheme.BONE
            ? 2.5d : Math.max(1.3d, clientEntity.getBbHeight() * 0.55d);
        Vec3 target = clientEntity.position()
            .add(0d, targetHeight, 0d);
        Vec3 delta = target.subtract(eye);
        double horizontal = Math.sqrt(delta.x * delta.x
            + delta.z * delta.z);
        // Yaw 0 faces +Z, hence minus 90: a target straight along +Z gives atan2 of 90 degrees and
        // yaw 0.
        float yaw = (float) (Mth.atan2(delta.z, delta.x)
            * Mth.RAD_TO_DEG) - 90f;
        // Negated because positive pitch looks down, so a target above the eye gives a negative
        // pitch.
        float pitch = (float) -(Mth.atan2(delta.y, horizontal)
            * Mth.RAD_TO_DEG);
        minecraft.player.setYRot(yaw);
        minecraft.player.setYHeadRot(yaw);
        minecraft.player.setXRot(pitch);
    }

    private static void capture(Minecraft minecraft, String fileName) {
        // Logs the result message together with the file name.
        Screenshot.grab(minecraft.gameDirectory, fileName, minecraft.getMainRenderTarget(),
            message -> NightfallSiege.LOGGER.info("QA screenshot {}: {}", fileName, message.getString()));
    }

    private NightfallVisualQaCapture() {
    }
}
