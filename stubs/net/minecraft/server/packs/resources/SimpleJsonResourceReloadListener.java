// Stand-in for Minecraft's SimpleJsonResourceReloadListener: decodes the JSON files of its data folder and hands them to apply.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Listing ignores the given manager and apply gets a null profiler, unlike Minecraft's reload.
 */
public abstract class SimpleJsonResourceReloadListener<T> {
    private final Codec<T> codec;
    private final FileToIdConverter lister;

    protected SimpleJsonResourceReloadListener(Codec<T> codec, FileToIdConverter lister) { this.codec = codec; this.lister = lister; }

    protected abstract void apply(Map<Identifier, T> objects, ResourceManager manager, ProfilerFiller profiler);

    public void reload(ResourceManager manager) {
        Map<Identifier, T> objects = new HashMap<>();
        for (Map.Entry<Identifier, JsonElement> file : ResourceManager.listJson("data", lister.prefix()).entrySet()) objects.put(file.getKey(), codec.decode(new Dynamic<>(JsonOps.INSTANCE, file.getValue())));
        apply(objects, manager, null);
    }
}
