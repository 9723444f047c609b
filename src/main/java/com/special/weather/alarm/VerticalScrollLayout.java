package com.special.weather.alarm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

import app.weather.alarm.AlarmScrollObserver;

/**
 * Shows an adapter's rows one at a time, scrolling upward to the next row every few seconds. It
 * rebuilds its rows whenever the adapter reports a change.
 */
public class VerticalScrollLayout extends ViewFlipper {

    public BaseAdapter adapter;

    public VerticalScrollLayout(Context context) {
        this(context, null);
    }

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public final Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new AlarmScrollObserver(this));
        onDataSetChanged(this);
    }

    public static void onDataSetChanged(VerticalScrollLayout layout) {
        layout.stopFlipping();
        layout.removeAllViews();
        for (int i = 0; i < layout.adapter.getCount(); i++) {
            layout.addView(layout.adapter.getView(i, null, layout));
        }
        if (layout.adapter.getCount() > 1) {
            layout.startFlipping();
        }
    }
}
