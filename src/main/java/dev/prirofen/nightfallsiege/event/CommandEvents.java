/*
 * Registers the /nightfallsiege command tree and routes each subcommand into the siege, arena or
 * item code. Every branch requires game-master permission: stop ends the caller's siege, dev kit
 * hands out a test loadout, dev arena builds a themed arena under the caller, and dev start begins
 * a siege with a typed theme and a difficulty. Theme text from both branches goes through theme(),
 * which maps it to an enum constant or reports it as unknown. Each executor returns 1 on success
 * and 0 otherwise, and that value becomes the command's result.
 */
package dev.prirofen.nightfallsiege.event;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import dev.prirofen.nightfallsiege.item.SiegeSigilItem;
import dev.prirofen.nightfallsiege.registry.ModItems;
import dev.prirofen.nightfallsiege.siege.SiegeArena;
import dev.prirofen.nightfallsiege.siege.SiegeDifficulty;
import dev.prirofen.nightfallsiege.siege.SiegeManager;
import dev.prirofen.nightfallsiege.siege.SiegeTheme;
import dev.prirofen.nightfallsiege.util.ItemDelivery;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nightfallsiege")
public final class CommandEvents {
    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        // getPlayerOrException throws when the source is not a player, such as the server console,
        // so every subcommand here fails for those sources before doing any work.
        event.getDispatcher().register(Commands.literal("nightfallsiege")
                .then(Commands.literal("stop").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .executes(c -> SiegeManager.stop(c.getSource().getPlayerOrException()) ? 1 : 0))
                .then(Commands.literal("dev").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.literal("kit").executes(c -> kit(c.getSource().getPlayerOrException())))
                        .then(Commands.literal("arena")
                                .then(Commands.argument("theme", StringArgumentType.word())
                                        .suggests((c, builder) -> SharedSuggestionProvider
                                                .suggest(Arrays.stream(SiegeTheme.values()).map(SiegeTheme::id), builder))
                                        .executes(c -> arena(c.getSource().getPlayerOrException(),
                                                StringArgumentType.getString(c, "theme")))))
                        .then(Commands.literal("start")
                                .then(Commands.argument("theme", StringArgumentType.word())
                                        .suggests((c, builder) -> SharedSuggestionProvider
                                                .suggest(Arrays.stream(SiegeTheme.values()).map(SiegeTheme::id), builder))
                                        .then(Commands.argument("difficulty", IntegerArgumentType.integer(1, 3))
                                                .executes(c -> start(c.getSource().getPlayerOrException(), StringArgumentType.getString(c, "theme"), IntegerArgumentType.getInteger(c, "difficulty"))))))));
    }

    /**
     * Every stack goes through giveOrDrop, so items that don't fit in the inventory still reach
     * the player. The sigil is pre-attuned to CATACLYSM, and one copy of each relic in
     * ModItems.RELICS is added.
     */
    private static int kit(ServerPlayer player) {
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.NIGHT_SHARD.get(), 32));
        ItemStack sigil = new ItemStack(ModItems.SIEGE_SIGIL.get());
        SiegeSigilItem.setDifficulty(sigil, SiegeDifficulty.CATACLYSM); ItemDelivery.giveOrDrop(player, sigil);
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.WARD_TOTEM.get()));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.DAWN_REQUISITION.get(), 32));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.BARRICADE_KIT.get(), 8));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.BALLISTA_KIT.get(), 4));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.RALLY_STANDARD.get(), 4));
        ModItems.RELICS.values().forEach(item -> ItemDelivery.giveOrDrop(player, new ItemStack(item.get())));
        player.sendSystemMessage(Component.translatable("command.nightfallsiege.dev_kit")); return 1;
    }

    /**
     * The arena is built from the block under the player's feet. The player is then moved 10
     * blocks along X and Z and 8 blocks up from where they stood, for example from (0, 64, 0) to
     * (10, 72, 10). The reply echoes the theme exactly as it was typed.
     */
    private static int arena(ServerPlayer player, String rawTheme) {
        SiegeTheme theme = theme(rawTheme, player); if (theme == null) return 0;
        SiegeArena.build(player.level(), player.blockPosition().below(), theme);
        player.teleportTo(player.getX() + 10, player.getY() + 8, player.getZ() + 10);
        player.sendSystemMessage(Component.translatable("command.nightfallsiege.arena", rawTheme).withStyle(theme.color())); return 1;
    }

    private static int start(ServerPlayer player, String rawTheme, int difficulty) {
        SiegeTheme theme = theme(rawTheme, player); if (theme == null) return 0;
        // Brigadier already rejected levels outside 1 to 3 while parsing. SiegeManager.start alone
        // decides success, and a refused start returns 0 without any message from this method.
        return SiegeManager.start(player, theme, SiegeDifficulty.byLevel(difficulty)) ? 1 : 0;
    }

    /**
     * Upper-cases the text with Locale.ROOT, so matching ignores case and does not depend on the
     * server locale. A suggested id resolves only if its upper-case form equals a constant's name.
     * On failure it sends a red error and returns null, and both callers then return 0.
     */
    private static SiegeTheme theme(String raw, ServerPlayer player) {
        try { return SiegeTheme.valueOf(raw.toUpperCase(Locale.ROOT)); }
        catch (IllegalArgumentException exception) {
            player.sendSystemMessage(Component.translatable("command.nightfallsiege.unknown_theme", raw).withStyle(ChatFormatting.RED));
            return null;
        }
    }

    private CommandEvents() {}
}
