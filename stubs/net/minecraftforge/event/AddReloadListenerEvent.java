// Stand-in for Forge's AddReloadListenerEvent: collects the reload listeners the server runs at start.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;

public final class AddReloadListenerEvent {
    private final List<SimpleJsonResourceReloadListener<?>> listeners = new ArrayList<>();

    public void addListener(SimpleJsonResourceReloadListener<?> listener) { listeners.add(listener); }

    public List<SimpleJsonResourceReloadListener<?>> getListeners() { return listeners; }
}
