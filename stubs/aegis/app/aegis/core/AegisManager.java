package app.aegis.core;

/**
 * Stand-in for the Aegis keep-alive library's entry point (a daemon that restarts the app's
 * processes, which a JVM host has none of): init keeps the configuration it is given.
 */
public class AegisManager {
    public static DisplayInfo config;

    public static void init(DisplayInfo displayInfo) {
        config = displayInfo;
    }
}
