package com.special.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.effects.RefreshNotifyClickListener;

/**
 * The notice shown where content failed to load; a tap on it asks its listener to load again.
 */
public class RefreshNotifyView extends LinearLayout {
    public final TextView notifyText;

    public RefreshNotifyView(Context context) {
        this(context, null);
    }

    public RefreshNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        notifyText = new TextView(context);
        notifyText.setText(com.special.widgets.R.string.widgets_refresh_notify_text);
        addView(notifyText);
    }

    public void setNotifyText(CharSequence text) {
        notifyText.setText(text);
    }

    public void setRefreshText(int resId) {
        notifyText.setText(resId);
    }

    /** An image above the text. */
    public void setRefreshImage(int resId) {
        notifyText.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setOnNotifyClickListener(OnRefreshClickListener listener) {
        setOnClickListener(new RefreshNotifyClickListener(this, listener));
    }

    public interface OnRefreshClickListener {
        void onClick();
    }

    public interface OnNotifyClickListener extends OnRefreshClickListener {
    }
}
