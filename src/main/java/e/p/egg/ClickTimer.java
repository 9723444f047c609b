/*
 * Holds the static click state and binds a hidden multi-tap action to a view. Every
 * DebouncedClickListener created by bindEggClick reads and writes the same two static fields. Taps
 * on different bound views therefore feed one shared count and one last-click time.
 */
package e.p.egg;

import android.view.View;

public class ClickTimer {


    public static long lastClickTime;

    public static int clickCount;

    public static long getLastClickTime() {
        return lastClickTime;
    }
    public static int getClickCount() {
        return clickCount;
    }
    /**
     * Uses post-increment, so the value returned is the count before this click was added.
     */
    public static int incrementClickCount() {
        return clickCount++;
    }
    public static long setLastClickTime(long lastClickTime) {
        ClickTimer.lastClickTime = lastClickTime;
        return lastClickTime;
    }
    public static int setClickCount(int clickCount) {
        ClickTimer.clickCount = clickCount;
        return clickCount;
    }

    /**
     * The default binding asks for a callback after 8 counted clicks, each coming within 1000 ms
     * of the one before.
     */
    public static void bindEggClick(View view, EggClickCallback listener) {
        bindEggClick(view, 8, 1000, listener);
    }

    public static void bindEggClick(View view, int clickTimes, int intervalMillis, EggClickCallback listener) {
        // With a null view or callback it returns without binding, and any listener already set on
        // the view stays in place.
        if (view == null || listener == null) return;
        view.setOnClickListener(new DebouncedClickListener(intervalMillis, clickTimes, listener, view));
    }


    public interface EggClickCallback {

        void onClick(View v);
    }
}
