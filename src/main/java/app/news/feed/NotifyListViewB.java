/*
 * NotificationResultListView subclass that keeps a reference to the controller and returns false
 * from useDefaultBehavior; its code is the same as NotifyListViewA's.
 */
package app.news.feed;

import android.content.Context;

import com.cm.content.notifyresult.NotificationResultListView;

public class NotifyListViewB extends NotificationResultListView {

    public NotifyListViewB(NewsFeedController fragment, Context context) {
        super(context);
        // outer is still null while super(context) runs, so overrides reached from the superclass
        // constructor must not use it.
        this.outer = fragment;
    }

    @Override
    public boolean useDefaultBehavior() {
        return false;
    }

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final NewsFeedController outer;  // 外部类引用
}
