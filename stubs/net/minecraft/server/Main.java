// Stand-in for Minecraft's dedicated server program: boots with the mod, lets operator Dev join, ticks 20 times a second and runs each line typed as Dev's command.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class Main {
    public static void main(String[] args) throws InterruptedException {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer dev = server.join("Dev", 4);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
        reader.setDaemon(true);
        reader.start();
        boolean running = true;
        for (int printed = 0; running; ) {
            long start = System.currentTimeMillis();
            for (String line; (line = lines.poll()) != null; ) {
                line = line.trim();
                // Stop here just ends the loop, and other lines run as Dev; Minecraft's console
                // runs them as the server, with stop saving the worlds.
                if (line.equals("stop") || line.equals("/stop")) running = false;
                else if (running && !line.isEmpty()) server.performCommand(dev, line);
            }
            if (running) server.tickServer();
            for (; printed < dev.messages.size(); printed++) {
                Player.Message message = dev.messages.get(printed);
                System.out.println("[" + dev.getScoreboardName() + (message.actionBar() ? " actionbar" : "") + "] " + message.text().getString());
            }
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
    }

    private Main() {}
}
