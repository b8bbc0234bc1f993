// Stand-in for Forge's DeferredRegister: entries are queued, and the host registers them in the order queued.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class DeferredRegister<T> {
    private static final List<DeferredRegister<?>> QUEUE = new ArrayList<>();
    private final ResourceKey<? extends Registry<T>> registry;
    private final String modId;
    private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registry, String modId) { this.registry = registry; this.modId = modId; }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String modId) { return new DeferredRegister<>(registry, modId); }

    /**
     * An entry added after registerQueued has run is never registered, and its get then throws,
     * whereas Forge rejects such a late entry at once.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(Identifier.fromNamespaceAndPath(modId, name));
        entries.put(object, supplier);
        return object;
    }

    /**
     * The bus argument is ignored.
     */
    public void register(BusGroup bus) { QUEUE.add(this); }

    /** Host: runs the queued registrations, binding each RegistryObject and filling BuiltInRegistries. */
    public static void registerQueued() {
        QUEUE.forEach(DeferredRegister::registerAll);
        QUEUE.clear();
    }

    private void registerAll() {
        Registry<T> target = BuiltInRegistries.byKey(registry);
        entries.forEach((object, supplier) -> {
            T value = supplier.get();
            object.bind(value);
            target.register(object.getId(), value);
        });
    }
}
