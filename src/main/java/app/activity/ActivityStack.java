/*
 * Keeps a static list of activities with no duplicates, where register adds one, unregister
 * removes one, and finishAll finishes every listed activity not already finishing and then empties
 * the list.
 */
package app.activity;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static List<FragmentActivity> activities = new ArrayList<>();

    public static void register(FragmentActivity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void unregister(FragmentActivity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public static void finishAll() {
        for (FragmentActivity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared only after the loop, so the iteration never changes the list it
        // walks.
        activities.clear();
    }
}
