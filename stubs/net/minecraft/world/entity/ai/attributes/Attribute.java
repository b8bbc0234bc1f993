// Stand-in for Minecraft's Attribute: a kind of attribute with its default value.
package net.minecraft.world.entity.ai.attributes;

public final class Attribute {
    private final double defaultValue;

    Attribute(double defaultValue) { this.defaultValue = defaultValue; }

    public double defaultValue() { return defaultValue; }
}
