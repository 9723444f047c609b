/*
 * Lets the AppPrefs LazySingleton create its instance with a plain constructor.
 */
package app.prefs;

import app.screen.LazySingleton;

public final class AppPrefsFactory extends LazySingleton<AppPrefs> {

    @Override
    public AppPrefs create() {
        return new AppPrefs();
    }

}
