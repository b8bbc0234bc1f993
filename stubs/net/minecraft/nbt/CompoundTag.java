// Stand-in for Minecraft's CompoundTag: named values in a map.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void putBoolean(String key, boolean value) { values.put(key, value); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void putFloat(String key, float value) { values.put(key, value); }

    public void putString(String key, String value) { values.put(key, value); }

    public void put(String key, CompoundTag value) { values.put(key, value); }

    /**
     * Only a value stored by the matching put is read here; Minecraft reads any numeric tag, so an
     * int put also answers getBooleanOr and getFloatOr.
     */
    public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean value ? value : fallback; }

    public int getIntOr(String key, int fallback) { return values.get(key) instanceof Integer value ? value : fallback; }

    public float getFloatOr(String key, float fallback) { return values.get(key) instanceof Float value ? value : fallback; }

    public String getStringOr(String key, String fallback) { return values.get(key) instanceof String value ? value : fallback; }

    public Optional<CompoundTag> getCompound(String key) { return values.get(key) instanceof CompoundTag value ? Optional.of(value) : Optional.empty(); }

    public boolean contains(String key) { return values.containsKey(key); }

    public boolean isEmpty() { return values.isEmpty(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag tag && values.equals(tag.values); }

    @Override
    public int hashCode() { return values.hashCode(); }
}
