/*
 * Static registry mapping an int type to a Plugin. invoke looks up the type and calls that plugin.
 * If none is registered, or the plugin throws NoSuchMethodException, the call goes to a lazily
 * created NullPlugin, which returns null.
 */
package app.wifi.connect.model;

import app.wifi.connect.plugin.NullPlugin;
import app.wifi.connect.plugin.Plugin;

import java.util.HashMap;

public class PluginRegistry {

    public volatile static HashMap<Integer, Plugin> pluginMap = new HashMap<Integer, Plugin>();
    public volatile static Plugin defaultPlugin;

    public static Plugin getPlugin(int type) {
        // Reads lock on the map object itself.
        synchronized (pluginMap) {
            return pluginMap.get(type);
        }
    }

    public static Plugin getDefaultPlugin() {
        // Double-checked creation; the volatile field makes the assigned plugin visible to other
        // threads.
        if (defaultPlugin == null) {
            synchronized (PluginRegistry.class) {
                if (defaultPlugin == null) {
                    defaultPlugin = new NullPlugin();
                }
            }
        }
        return defaultPlugin;
    }

    public static Object invoke(int type, int m, Object... args) {
        Plugin plugin = getPlugin(type);
        if (plugin != null) {
            try {
                // never runs; only lets the NoSuchMethodException handler compile
                if (false) {
                    throw (NoSuchMethodException) null;
                }
                return plugin.invoke(m, args);
            } catch (NoSuchMethodException e) {
                // ignore
            }
        }
        return getDefaultPlugin().invoke(m, args);
    }

}
