package com.dorrolia.core.axis;

import java.util.HashMap;
import java.util.Map;

/**
 * Service registry: a module reaches another one only through its interface. The provider of
 * interface {@code I} is the class {@code I$$Proxy}; a module that is not in the app has none, and
 * then no service is returned.
 */
public final class Axis {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private Axis() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> serviceInterface) {
        Object service = SERVICES.get(serviceInterface);
        if (service == null) {
            try {
                Class<?> proxy = Class.forName(serviceInterface.getName() + "$$Proxy");
                ServiceProvider<T> provider = (ServiceProvider<T>) proxy.getDeclaredConstructor().newInstance();
                service = provider.buildService(serviceInterface);
            } catch (ReflectiveOperationException e) {
                return null;
            }
            SERVICES.put(serviceInterface, service);
        }
        return (T) service;
    }
}
