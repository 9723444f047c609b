/*
 * Runnable that, when run, initializes the accessibility SDK with the application context from
 * BaseApplication; the MainEntry passed in is only stored.
 */
package app.startup;

import com.special.application.MainEntry;
import com.special.base.application.BaseApplication;

import power.accessibility.AccessibilityInitializer;

public class AppInitTask implements Runnable {
    public final MainEntry entry;

    public AppInitTask(MainEntry entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        AccessibilityInitializer.initSdk(BaseApplication.getAppContext());
    }
}
