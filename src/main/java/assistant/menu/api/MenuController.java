/*
 * Shows a menu on an Activity for a duration in milliseconds, sending events to a MenuCallback and
 * start/stop notices to a LifecycleListener.
 */
package assistant.menu.api;

import android.app.Activity;

import app.assistant.data.AdType;

public interface MenuController {
    void show(Activity activity, MenuCallback aCallback, int aDurationMillis);
    
    void setListener(LifecycleListener aListener);
    
    boolean isShowing();
    
    AdType getReporter();
}
