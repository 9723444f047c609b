/*
 * Tells LazySingleton how to build the shared AssistantPrefs instance.
 */
package app.assistant.card;

import app.screen.LazySingleton;

public final class PrefsFactory extends LazySingleton<AssistantPrefs> {
    @Override
    public AssistantPrefs create() {
        return new AssistantPrefs();
    }
}
