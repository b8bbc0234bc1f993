// Stand-in for Forge's BusGroup (EventBus 7): delivers a posted event to every registered @SubscribeEvent static method whose parameter fits.
package net.minecraftforge.eventbus.api.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.listener.SubscribeEvent;

public final class BusGroup {
    public static final BusGroup DEFAULT = new BusGroup();
    private final List<Method> listeners = new ArrayList<>();

    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) { method.setAccessible(true); listeners.add(method); }
        }
    }

    /**
     * Listeners run in registration order, with no priorities and no cancellation, and each
     * listener whose first parameter fits receives the event.
     */
    public <E> E post(E event) {
        for (Method listener : listeners) {
            if (!listener.getParameterTypes()[0].isInstance(event)) continue;
            try { listener.invoke(null, event); }
            catch (InvocationTargetException exception) { throw exception.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(exception.getCause()); }
            catch (IllegalAccessException exception) { throw new IllegalStateException(exception); }
        }
        return event;
    }
}
