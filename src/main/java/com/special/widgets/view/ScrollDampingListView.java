package com.special.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list whose over-scroll a DampingListener slows down.
 */
public class ScrollDampingListView extends ListView {

    public ScrollDampingListView(Context context) {
        this(context, null);
    }

    public ScrollDampingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class DampingListener {
    }
}
