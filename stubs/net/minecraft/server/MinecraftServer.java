// Stand-in for Minecraft's MinecraftServer: boots the mod, runs its reload listeners, holds the overworld, the players and the commands, and ticks.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.ModLoader;

public class MinecraftServer {
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld;
    private final ReloadableServerRegistries.Holder registries;
    private int tickCount;

    public MinecraftServer() { this(false); }

    protected MinecraftServer(boolean client) {
        ModLoader.load(client);
        overworld = new ServerLevel(this);
        BusGroup.DEFAULT.post(new RegisterCommandsEvent(commands));
        ResourceManager resources = new ResourceManager();
        BusGroup.DEFAULT.post(new AddReloadListenerEvent()).getListeners().forEach(listener -> listener.reload(resources));
        registries = new ReloadableServerRegistries.Holder(ResourceManager.listJson("data", "loot_table"));
    }

    /** Host: a player joins the overworld at 0 64 0. */
    public ServerPlayer join(String name, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(overworld, name, permissionLevel);
        player.setPos(0, 64, 0);
        overworld.addFreshEntity(player);
        playerList.getPlayers().add(player);
        return player;
    }

    /** Host: runs a command typed by the player; what goes wrong comes back to the player in red. */
    public int performCommand(ServerPlayer player, String command) {
        try { return commands.execute(command.startsWith("/") ? command.substring(1) : command, new CommandSourceStack(player)); }
        catch (CommandSyntaxException exception) { player.sendSystemMessage(Component.literal(exception.getMessage()).withStyle(ChatFormatting.RED)); return 0; }
    }

    /** Host: one tick of the server. */
    public void tickServer() {
        tickCount++;
        BusGroup.DEFAULT.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        BusGroup.DEFAULT.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /**
     * Runs the task at once on the calling thread; Minecraft queues tasks from other threads to
     * run on the server thread.
     */
    public void execute(Runnable task) { task.run(); }

    public int getTickCount() { return tickCount; }

    public PlayerList getPlayerList() { return playerList; }

    public ServerLevel overworld() { return overworld; }

    /**
     * Only the overworld exists here, so the Nether and End give null; Minecraft has a level for
     * each loaded dimension.
     */
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return overworld.dimension().equals(dimension) ? overworld : null; }

    public ReloadableServerRegistries.Holder reloadableRegistries() { return registries; }
}
