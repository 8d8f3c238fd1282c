package com.pingan.component;

import java.util.HashMap;
import java.util.Map;

/**
 * The components the host registers at start, found by their contract type.
 */
public class Components {

    /**
     * One component per contract type; registering the same type again replaces the earlier one.
     */
    private static final Map<Class<?>, IComponent> components = new HashMap<>();

    public static synchronized <T extends IComponent> void register(Class<T> clazz, T component) {
        components.put(clazz, component);
    }

    public static synchronized <T extends IComponent> T find(Class<T> clazz) {
        // Null when nothing is registered for clazz, since cast lets null through.
        return clazz.cast(components.get(clazz));
    }
}
