package com.cm.content.almelor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import news.listener.ObservableScrollViewListener;

/**
 * A ScrollView that tells a listener of each scroll.
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollViewListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ObservableScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
