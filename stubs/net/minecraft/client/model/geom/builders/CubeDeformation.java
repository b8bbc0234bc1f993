// Stand-in for Minecraft's CubeDeformation: cubes are not drawn here.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {}
