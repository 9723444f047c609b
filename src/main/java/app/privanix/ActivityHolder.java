/*
 * Keeps one Activity reference for the whole process, reached through a lazily created singleton;
 * callers set and read it themselves.
 */
package app.privanix;

import android.app.Activity;

public class ActivityHolder {
    public Activity activity;
    public static ActivityHolder instance;

    /**
     * Checks instance twice so that only the first caller inside the class lock builds it.
     */
    public static ActivityHolder getInstance() {
        if (instance == null) {
            synchronized (ActivityHolder.class) {
                if (instance == null) {
                    instance = new ActivityHolder();
                }
            }
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
