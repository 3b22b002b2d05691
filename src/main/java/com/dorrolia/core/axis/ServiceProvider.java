package com.dorrolia.core.axis;

/**
 * Builds the implementation of a service interface; generated as {@code <interface>$$Proxy}.
 */
public interface ServiceProvider<T> {
    T buildService(Class<T> serviceInterface);
}
