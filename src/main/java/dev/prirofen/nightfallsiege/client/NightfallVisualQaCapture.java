package dev.prirofen.nightfallsiege.client;

import dev.prirofen.nightfallsiege.NightfallSiege;
import dev.prirofen.nightfallsiege.entity.DawnBallistaEntity;
import dev.prirofen.nightfallsiege.entity.SiegeCaptainEntity;
import dev.prirofen.nightfallsiege.registry.ModEntities;
import dev.prirofen.nightfallsiege.siege.SiegeDifficulty;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
    modid = "nightfallsiege",
    bus = Mod.EventBusSubscriber.Bus.FORGE,
    value = Dist.CLIENT)
public final class NightfallVisualQaCapture {
    private static final String[] NAMES = {
        "bone-marshal", "plague-brute", "eclipse-captain", "dawn-ballista"
    };
    private static int ticks;
    private static Entity active;
    private static BlockPos stageCenter;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END
                || !Boolean.getBoolean("prirofen.qa.capture")) return;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null
                || minecraft.m_91092_() == null) return;
        ticks++;
        if (ticks > 30 && minecraft.f_91080_ != null) minecraft.m_91152_(null);
        if (ticks == 20) buildStageAndSpawn(minecraft, 0);
        if (ticks > 30) aimCamera(minecraft);
        for (int index = 0; index < NAMES.length; index++) {
            int captureTick = 80 + index * 90;
            if (ticks == captureTick)
                capture(minecraft, NAMES[index] + "-production-f2.png");
            if (index + 1 < NAMES.length && ticks == captureTick + 25)
                spawn(minecraft, index + 1);
        }
        if (ticks == 80 + (NAMES.length - 1) * 90 + 30) minecraft.m_91395_();
    }

    private static void buildStageAndSpawn(Minecraft minecraft, int index) {
        minecraft.f_91066_.f_92062_ = true;
        IntegratedServer server = minecraft.m_91092_();
        LocalPlayer clientPlayer = minecraft.f_91074_;
        if (server == null || clientPlayer == null) return;
        java.util.UUID playerId = clientPlayer.m_20148_();
        server.execute(() -> {
            ServerPlayer player = server.m_6846_().m_11259_(playerId);
            if (player == null) return;
            player.m_143403_(GameType.CREATIVE);
            stageCenter = new BlockPos(0, 150, 0);
            ServerLevel level = player.m_284548_();
            for (BlockPos position : BlockPos.m_121940_(stageCenter.m_7918_(-20, 0, -14),
                    stageCenter.m_7918_(20, 18, 18))) {
                level.m_46597_(position, Blocks.f_50016_.m_49966_());
            }
            for (int x = -20; x <= 20; x++)
                for (int z = -14; z <= 18; z++) {
                    Block floor = (Math.abs(x) + Math.abs(z)) % 7 == 0
                        ? Blocks.f_50723_ : Blocks.f_50735_;
                    level.m_46597_(stageCenter.m_7918_(x, 0, z), floor.m_49966_());
                }
            for (int side : new int[]{-1, 1}) {
                int x = side * 12;
                for (int y = 1; y <= 8; y++)
                    level.m_46597_(stageCenter.m_7918_(x, y, -3),
                        Blocks.f_50138_.m_49966_());
                level.m_46597_(stageCenter.m_7918_(x, 9, -3),
                    Blocks.f_50682_.m_49966_());
            }
            player.m_6021_(stageCenter.m_123341_() + 6.5d,
                stageCenter.m_123342_() + 4d, stageCenter.m_123343_() + 10.5d);
            level.m_8615_(11_500L);
            level.m_8606_(6_000, 0, false, false);
            spawnOnServer(level, index);
        });
    }

    private static void spawn(Minecraft minecraft, int index) {
        IntegratedServer server = minecraft.m_91092_();
        LocalPlayer clientPlayer = minecraft.f_91074_;
        if (server == null || clientPlayer == null) return;
        java.util.UUID playerId = clientPlayer.m_20148_();
        server.execute(() -> {
            ServerPlayer player = server.m_6846_().m_11259_(playerId);
            if (player != null) player.m_6021_(stageCenter.m_123341_() + 5d,
                stageCenter.m_123342_() + 2.8d, stageCenter.m_123343_() + 8.5d);
            spawnOnServer(server.m_129783_(), index);
        });
    }

    private static void spawnOnServer(ServerLevel level, int index) {
        if (stageCenter == null) return;
        level.m_45976_(SiegeCaptainEntity.class, new AABB(stageCenter).m_82400_(48d))
            .forEach(Entity::m_146870_);
        level.m_45976_(DawnBallistaEntity.class, new AABB(stageCenter).m_82400_(48d))
            .forEach(Entity::m_146870_);
        if (index < 3) {
            SiegeTheme theme = SiegeTheme.values()[index];
            SiegeCaptainEntity captain = ModEntities.CAPTAINS.get(theme).get()
                .m_20615_(level);
            if (captain == null) return;
            captain.setDifficulty(SiegeDifficulty.CATACLYSM);
            active = captain;
        } else {
            active = ModEntities.DAWN_BALLISTA.get().m_20615_(level);
            if (active == null) return;
        }
        float displayYaw = 150f;
        active.m_7678_(stageCenter.m_123341_() + 0.5d, stageCenter.m_123342_() + 1d,
            stageCenter.m_123343_() + 0.5d, displayYaw, 0f);
        if (active instanceof Mob mob) {
            mob.m_21557_(true);
            mob.m_20331_(true);
        }
        level.m_7967_(active);
    }

    private static void aimCamera(Minecraft minecraft) {
        if (active == null || minecraft.f_91074_ == null || minecraft.f_91073_ == null)
            return;
        Entity clientEntity = minecraft.f_91073_.m_6815_(active.m_19879_());
        if (clientEntity == null) return;
        net.minecraft.world.phys.Vec3 eye = minecraft.f_91074_.m_146892_();
        double targetHeight = clientEntity instanceof SiegeCaptainEntity captain
                && captain.theme() == SiegeTheme.BONE
            ? 2.5d : Math.max(1.3d, clientEntity.m_20206_() * 0.55d);
        net.minecraft.world.phys.Vec3 target = clientEntity.m_20182_()
            .m_82520_(0d, targetHeight, 0d);
        net.minecraft.world.phys.Vec3 delta = target.m_82546_(eye);
        double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_
            + delta.f_82481_ * delta.f_82481_);
        float yaw = (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_)
            * 57.2957763671875) - 90f;
        float pitch = (float) -(Mth.m_14136_(delta.f_82480_, horizontal)
            * 57.2957763671875);
        minecraft.f_91074_.m_146922_(yaw);
        minecraft.f_91074_.m_5616_(yaw);
        minecraft.f_91074_.m_146926_(pitch);
    }

    private static void capture(Minecraft minecraft, String fileName) {
        Screenshot.m_92295_(minecraft.f_91069_, fileName, minecraft.m_91385_(),
            message -> NightfallSiege.LOGGER.info("QA screenshot {}: {}", fileName, message.getString()));
    }

    private NightfallVisualQaCapture() {
    }
}
