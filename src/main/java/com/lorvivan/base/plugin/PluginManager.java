package com.lorvivan.base.plugin;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the implementation of a plugin interface. Modules register their implementation by
 * class name, so that a module asks for another one's service without depending on it.
 */
public class PluginManager {
    private static final Map<Class<?>, String> names = new HashMap<>();
    private static final Map<Class<?>, Object> plugins = new HashMap<>();

    public static synchronized void register(Class<?> plugin, String implementation) {
        names.put(plugin, implementation);
        // Drops any cached instance, so the next getPlugin builds the newly registered class.
        plugins.remove(plugin);
    }

    /** The plugin's implementation, or null (logged) when this app holds none. */
    public static synchronized <T> T getPlugin(Class<T> plugin) {
        Object instance = plugins.get(plugin);
        String name = names.get(plugin);
        if (instance == null && name != null) {
            try {
                // Needs a no-argument constructor. The instance is built once and cached, so every
                // caller shares it.
                instance = Class.forName(name).getDeclaredConstructor().newInstance();
                plugins.put(plugin, instance);
            } catch (ReflectiveOperationException e) {
                Log.w("PluginManager", "no implementation of " + plugin.getName() + " in this app: " + e);
            }
        } else if (instance == null) {
            Log.w("PluginManager", plugin.getName() + " is not registered");
        }
        // A null instance passes through cast; an object that does not implement the interface
        // throws ClassCastException here.
        return plugin.cast(instance);
    }
}
