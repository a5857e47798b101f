// Stand-in for Forge's EventBus: listeners by event class and its subclasses, in priority order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            }
            method.setAccessible(true);
            Object instance = isClass ? null : target;
            add(method.getParameterTypes()[0], subscribe.priority(), event -> {
                try {
                    method.invoke(instance, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalStateException("Failed to resolve the event type of " + listener);
        add(type, EventPriority.NORMAL, (Consumer<Event>) listener);
    }

    private void add(Class<?> type, EventPriority priority, Consumer<Event> call) {
        int index = 0;
        while (index < listeners.size() && listeners.get(index).priority().compareTo(priority) <= 0) index++;
        listeners.add(index, new Listener(type, priority, call));
    }

    @Override
    public boolean post(Event event) {
        // Every matching listener runs, and false is always returned, since nothing can be
        // canceled here; Forge skips listeners that do not receive canceled events once the event
        // is canceled, and returns whether it ended canceled.
        for (Listener listener : listeners) if (listener.type().isInstance(event)) listener.call().accept(event);
        return false;
    }
}
