/*
 * Single entry point: an int selects the operation and varargs carry its inputs.
 */
package app.wifi.connect.plugin;

/**
 * Plugin interface
 */
public interface Plugin {

    public Object invoke(int m, Object... args);

}
