// Stand-in for Minecraft's ValueInput: reads saved values from a CompoundTag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

/**
 * Reads ints, floats and strings straight from one CompoundTag, each with a fallback.
 */
public final class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) { this.tag = tag; }

    public int getIntOr(String key, int fallback) { return tag.getIntOr(key, fallback); }

    public float getFloatOr(String key, float fallback) { return tag.getFloatOr(key, fallback); }

    public String getStringOr(String key, String fallback) { return tag.getStringOr(key, fallback); }
}
