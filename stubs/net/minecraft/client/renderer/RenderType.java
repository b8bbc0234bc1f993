// Stand-in for Minecraft's RenderType: nothing is drawn here.
package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

public final class RenderType {
    public static RenderType eyes(Identifier texture) { return new RenderType(); }
}
