package dev.prirofen.nightfallsiege;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A fresh stand-in server with the mod loaded and operator Dev at 0 64 0, as the server program starts it. */
public final class TestServer {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    /**
     * The 4 is Dev's permission level, which makes Dev an operator for the dev commands.
     */
    public final ServerPlayer dev = server.join("Dev", 4);

    public void tick(int ticks) { for (int i = 0; i < ticks; i++) server.tickServer(); }

    /**
     * Returns the command's result: 1 on success, 0 when refused or failed.
     */
    public int command(String line) { return server.performCommand(dev, line); }

    /** Whether Dev received a message with exactly this text. */
    public boolean received(String text) { return dev.messages.stream().anyMatch(message -> message.text().getString().equals(text)); }

    /**
     * Counts only slots 0 to 35, the main inventory with hotbar; armour and offhand are left out.
     */
    public int count(Item item) {
        int count = 0;
        for (int slot = 0; slot < 36; slot++) { ItemStack stack = dev.getInventory().getItem(slot); if (stack.is(item)) count += stack.getCount(); }
        return count;
    }
}
