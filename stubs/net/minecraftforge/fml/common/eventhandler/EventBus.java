// Stand-in for Forge's EventBus: calls @SubscribeEvent methods by reflection.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls listeners in registration order, ignoring Forge's priorities, and post always returns
 * false, where Forge's post reports cancellation.
 */
public class EventBus
{
    private final Map<Object, List<Method>> listeners = new LinkedHashMap<Object, List<Method>>();

    public void register(Object target)
    {
        List<Method> methods = new ArrayList<Method>();

        for (Method method : target.getClass().getMethods())
        {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1)
            {
                method.setAccessible(true);
                methods.add(method);
            }
        }

        this.listeners.putIfAbsent(target, methods);
    }

    public boolean post(Event event)
    {
        for (Map.Entry<Object, List<Method>> entry : this.listeners.entrySet())
        {
            for (Method method : entry.getValue())
            {
                try
                {
                    if (method.getParameterTypes()[0].isInstance(event))
                    {
                        method.invoke(entry.getKey(), event);
                    }
                }
                catch (ReflectiveOperationException e)
                {
                    throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
                }
            }
        }

        return false;
    }
}
