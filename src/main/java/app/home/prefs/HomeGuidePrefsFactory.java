/*
 * Supplies LazySingleton with a new HomeGuidePrefs each time create runs.
 */
package app.home.prefs;

import app.screen.LazySingleton;

public final class HomeGuidePrefsFactory extends LazySingleton<HomeGuidePrefs> {

    @Override
    public HomeGuidePrefs create() {
        return new HomeGuidePrefs();
    }
}
