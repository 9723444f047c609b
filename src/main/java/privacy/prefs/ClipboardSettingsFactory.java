/*
 * Supplies the LazySingleton with a new ClipboardSettings when first requested.
 */
package privacy.prefs;

import app.screen.LazySingleton;

public final class ClipboardSettingsFactory extends LazySingleton<ClipboardSettings> {

    @Override
    public ClipboardSettings create() {
        return new ClipboardSettings();
    }
}
