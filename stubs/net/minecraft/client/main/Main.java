// Stand-in for Minecraft's client program: the client with player Dev on the integrated server, game directory run/, ticking 20 times a second until stopped.
package net.minecraft.client.main;

import java.io.File;

import net.minecraft.client.Minecraft;

public final class Main {
    public static void main(String[] args) throws InterruptedException {
        Minecraft minecraft = new Minecraft(new File("run"));
        while (minecraft.isRunning()) {
            long start = System.currentTimeMillis();
            minecraft.runTick();
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
    }

    private Main() {}
}
