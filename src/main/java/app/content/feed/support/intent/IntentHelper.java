package app.content.feed.support.intent;

import android.content.Intent;

/**
 * Readies an intent that opens an item's deep link outside the app.
 */
public class IntentHelper {

    /** Browsable only, so a link cannot reach a component that is not meant for links. */
    public static Intent prepare(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }
}
