// Stand-in for Minecraft's Registry: ids to values, in the order registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;

public final class Registry<T> {
    private final Map<Identifier, T> values = new LinkedHashMap<>();

    /**
     * A repeated id overwrites here; Minecraft's registry throws on duplicates.
     */
    public void register(Identifier id, T value) { values.put(id, value); }

    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(values.get(id)); }

    public T getValue(Identifier id) { return values.get(id); }

    public Set<Identifier> keySet() { return values.keySet(); }
}
