/*
 * Supplies a new CleanPrefs when the lazy singleton first needs one.
 */
package app.prescan.alterel;

import app.screen.LazySingleton;

public final class CleanPrefsFactory extends LazySingleton<CleanPrefs> {
    @Override
    public CleanPrefs create() {
        return new CleanPrefs();
    }
}
