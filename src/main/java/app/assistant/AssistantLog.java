/*
 * Routes info and error messages to Logger2 under the fixed tag "Assistant", so callers pass only
 * the text.
 */
package app.assistant;

import app.screen.Logger2;

/**
 * Use for streamlining logger
 */

public class AssistantLog extends Logger2 {

    public static void logInfo(String message) {
        Logger2.info("Assistant", message);
    }

    public static void logError(String message) {
        Logger2.error("Assistant", message);
    }
}
