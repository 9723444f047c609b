package app.download.util;

/**
 * Switches the download engine's detailed log on.
 */
public class LogConfig {
    public static boolean verbose = false;
}
