// Stand-in for Forge 1.12.2's EventBus (see README): @SubscribeEvent methods by event type and priority.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscription = method.getAnnotation(SubscribeEvent.class);
            if (subscription != null && method.getParameterCount() == 1) {
                listeners.add(new Listener(target, method, subscription));
            }
        }
        // A stable sort, so handlers of one priority keep their registration order.
        listeners.sort(Comparator.comparing(listener -> listener.subscription.priority()));
    }

    /** Drops every handler, as a fresh game start does. */
    public void clear() {
        listeners.clear();
    }

    /** Returns true when the event was cancelled. */
    public boolean post(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (listener.method.getParameterTypes()[0].isInstance(event)
                    && (!event.isCanceled() || listener.subscription.receiveCanceled())) {
                try {
                    listener.method.invoke(listener.target, event);
                } catch (IllegalAccessException | InvocationTargetException exception) {
                    throw new RuntimeException(exception.getCause() != null ? exception.getCause() : exception);
                }
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    private static final class Listener {
        private final Object target;
        private final Method method;
        private final SubscribeEvent subscription;

        private Listener(Object target, Method method, SubscribeEvent subscription) {
            this.target = target;
            this.method = method;
            this.subscription = subscription;
        }
    }
}
