package com.special.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

/**
 * The scrolling column of one weather page: the header, then the cards. Tells its listener each
 * scroll position and whether a finger is on the view.
 */
public class WeatherScrollView extends ScrollView {

    public LinearLayout container;
    public OnScrollListener scrollListener;
    public boolean touched;

    public WeatherScrollView(Context context) {
        this(context, null);
    }

    public WeatherScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the given views in order, replacing what was shown before.
     */
    public void setViews(List<View> views) {
        container.removeAllViews();
        for (View view : views) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnScrollChangedListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        touched = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
            scrollListener.onScroll(l, t, canScrollHorizontally(1) || canScrollHorizontally(-1), touched);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, boolean horizontalScrollable, boolean verticalTouched);

        void onScrollChanged(ScrollView scrollView, int scrollX, int scrollY, int oldX, int oldY);
    }
}
