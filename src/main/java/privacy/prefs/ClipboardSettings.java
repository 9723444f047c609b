/*
 * Stores whether clipboard content should be handled first, as one boolean under
 * "key_clipboard_first", behind a lazily created shared instance.
 */
package privacy.prefs;

import app.prefs.MmkvPrefsBase;
import app.screen.LazySingleton;

public class ClipboardSettings extends MmkvPrefsBase {
    public static final LazySingleton<ClipboardSettings> factory = new ClipboardSettingsFactory();

    public static ClipboardSettings getInstance() {
        return factory.get();
    }

    public boolean isClipboardFirst() {
        // Defaults to true until setClipboardFirst has stored a value.
        return getBoolean3("key_clipboard_first", true);
    }

    public void setClipboardFirst(boolean clipboardFirst) {
        putBoolean2("key_clipboard_first", clipboardFirst);
    }
}
