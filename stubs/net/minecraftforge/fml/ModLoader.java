// Stand-in for Forge's mod loading: finds the @Mod and @Mod.EventBusSubscriber classes in the classpath folders, builds the mods and runs their registrations.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.Bootstrap;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;

public final class ModLoader {
    private static List<Class<?>> classes;
    private static boolean clientLoaded;

    /** Loads the mods once; the client's subscribers join when a client first asks. */
    public static synchronized void load(boolean client) {
        if (classes == null) {
            Bootstrap.bootStrap();
            classes = scan();
            classes.stream().filter(type -> isSubscriber(type, false)).forEach(BusGroup.DEFAULT::register);
            for (Class<?> type : classes) {
                if (!type.isAnnotationPresent(Mod.class)) continue;
                try { type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext()); }
                catch (ReflectiveOperationException exception) { throw new IllegalStateException("Could not build mod " + type.getName(), exception); }
            }
            DeferredRegister.registerQueued();
            BusGroup.DEFAULT.post(new EntityAttributeCreationEvent());
        }
        if (client && !clientLoaded) {
            clientLoaded = true;
            classes.stream().filter(type -> isSubscriber(type, true)).forEach(BusGroup.DEFAULT::register);
        }
    }

    private static boolean isSubscriber(Class<?> type, boolean clientOnly) {
        Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
        // A subscriber counts as client-only only when its value is exactly CLIENT, so one marked
        // DEDICATED_SERVER alone is registered in the first pass even when a client loads, unlike
        // Forge, which skips such subscribers on a client.
        return subscriber != null && (subscriber.value().length == 1 && subscriber.value()[0] == Dist.CLIENT) == clientOnly;
    }

    private static List<Class<?>> scan() {
        List<Class<?>> found = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (Path root : ResourceManager.roots()) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String name = root.relativize(file).toString();
                    if (!name.endsWith(".class")) continue;
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), false, loader);
                    if (type.isAnnotationPresent(Mod.class) || type.isAnnotationPresent(Mod.EventBusSubscriber.class)) found.add(type);
                }
            } catch (IOException | ClassNotFoundException exception) { throw new IllegalStateException(exception); }
        }
        return found;
    }

    private ModLoader() {}
}
