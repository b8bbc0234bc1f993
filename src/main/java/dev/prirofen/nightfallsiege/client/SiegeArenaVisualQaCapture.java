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
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nightfallsiege", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class SiegeArenaVisualQaCapture {
    private static final SiegeTheme THEME = requestedTheme();
    private static int ticks;
    private static BlockPos base;
    private static Vec3 target = Vec3.f_82478_;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !Boolean.getBoolean("prirofen.qa.structure")) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.m_91092_() == null) {
            return;
        }

        ticks++;
        if (minecraft.f_91080_ != null) {
            minecraft.m_91152_(null);
        }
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
            minecraft.m_91395_();
        }
    }

    private static void build(Minecraft minecraft) {
        minecraft.f_91066_.f_92062_ = true;
        IntegratedServer server = minecraft.m_91092_();
        LocalPlayer clientPlayer = minecraft.f_91074_;
        if (server == null || clientPlayer == null) {
            return;
        }
        UUID playerId = clientPlayer.m_20148_();
        server.execute(() -> {
            ServerPlayer player = server.m_6846_().m_11259_(playerId);
            if (player == null) {
                return;
            }
            player.m_143403_(GameType.SPECTATOR);
            int x = -600 + THEME.ordinal() * 180;
            int z = 600;
            int y = 150;
            base = new BlockPos(x, y, z);
            SiegeArena.build(player.m_284548_(), base, THEME);
            player.m_6021_(x + 34.5D, y + 21.0D, z - 55.5D);
            player.m_284548_().m_8615_(THEME == SiegeTheme.ECLIPSE ? 15500L : 12500L);
            player.m_284548_().m_8606_(6000, 0, false, false);
            target = Vec3.m_82512_(base.m_7918_(0, 7, -11));
            NightfallSiege.LOGGER.info("Built {} Siege Arena QA at {}", THEME.id(), base);
        });
    }

    private static void moveToDawnHeart(Minecraft minecraft) {
        IntegratedServer server = minecraft.m_91092_();
        LocalPlayer clientPlayer = minecraft.f_91074_;
        if (server == null || clientPlayer == null || base == null) {
            return;
        }
        UUID playerId = clientPlayer.m_20148_();
        server.execute(() -> {
            ServerPlayer player = server.m_6846_().m_11259_(playerId);
            if (player == null) {
                return;
            }
            player.m_6021_(base.m_123341_() + 19.5D, base.m_123342_() + 11.0D, base.m_123343_() + 24.5D);
            target = Vec3.m_82512_(base.m_7918_(0, 3, 3));
        });
    }

    private static void aim(Minecraft minecraft) {
        if (minecraft.f_91074_ == null) {
            return;
        }
        Vec3 delta = target.m_82546_(minecraft.f_91074_.m_146892_());
        double horizontal = Math.sqrt((delta.f_82479_ * delta.f_82479_) + (delta.f_82481_ * delta.f_82481_));
        // 57.2957763671875 converts radians to degrees
        float yaw = (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * 57.2957763671875D) - 90.0F;
        float pitch = (float) (-(Mth.m_14136_(delta.f_82480_, horizontal) * 57.2957763671875D));
        minecraft.f_91074_.m_146922_(yaw);
        minecraft.f_91074_.m_5616_(yaw);
        minecraft.f_91074_.m_146926_(pitch);
    }

    private static void capture(Minecraft minecraft, String fileName) {
        Screenshot.m_92295_(minecraft.f_91069_, fileName, minecraft.m_91385_(),
                message -> NightfallSiege.LOGGER.info("QA screenshot {}: {}", fileName, message.getString()));
    }

    private static SiegeTheme requestedTheme() {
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
