// Stand-in for Forge's event bus: collects @SubscribeEvent methods and calls those that take an event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Loader;

public class EventBus {
    private final List<Handler> handlers = new ArrayList<>();

    /** Each handler keeps the mod that was running when it was registered, as FML does. */
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1)
                handlers.add(new Handler(target, method, Loader.activeModId));
        }
    }

    /** Drops every handler, as a new game would start with none. */
    public void unregisterAll() {
        handlers.clear();
    }

    /**
     * Handlers run in registration order; unlike Forge, priorities and cancellation are ignored.
     */
    public void post(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event) || !takesGenericType(handler.method, event))
                continue;
            String previousMod = Loader.activeModId;
            Loader.activeModId = handler.modId;
            try {
                handler.method.invoke(handler.target, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException)
                    throw (RuntimeException) e.getCause();
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } finally {
                Loader.activeModId = previousMod;
            }
        }
    }

    /** A registry event reaches only the handlers declared for its own entry type. */
    private static boolean takesGenericType(Method method, Event event) {
        Type type = method.getGenericParameterTypes()[0];
        if (!(event instanceof RegistryEvent.Register) || !(type instanceof ParameterizedType))
            return true;
        return ((ParameterizedType) type).getActualTypeArguments()[0] == ((RegistryEvent.Register<?>) event).getGenericType();
    }

    private static class Handler {
        private final Object target;
        private final Method method;
        private final String modId;

        private Handler(Object target, Method method, String modId) {
            this.target = target;
            this.method = method;
            this.modId = modId;
        }
    }
}
