package com.cm.content.notifyresult;

import android.content.Context;

import com.cm.content.almelor.pulltorefresh.NewsListView;

/**
 * The news feed list that the result and assistant pages embed; its subclasses choose whether it
 * refreshes on a pull (useDefaultBehavior) or only pages.
 */
public class NotificationResultListView extends NewsListView {

    public NotificationResultListView(Context context) {
        super(context);
    }
}
