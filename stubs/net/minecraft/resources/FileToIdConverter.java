// Stand-in for Minecraft's FileToIdConverter: the data folder and file extension of a kind of resource.
package net.minecraft.resources;

public record FileToIdConverter(String prefix, String extension) {}
