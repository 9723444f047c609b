/*
 * Declares the shared contract for the home header variants. Each is a RelativeLayout that accepts
 * the host's title image, background view, click listeners and icon callback. It switches between
 * a forced normal state and a state computed from device data, and reports whether the warning
 * look is active.
 */
package com.special.home.card.headerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.home.header.HeaderIconCallback;

public abstract class NewMainHeaderView extends RelativeLayout {

    public NewMainHeaderView(Context context) {
        super(context, null);
    }

    public NewMainHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
    }

    public NewMainHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setTitleBgImageView(ImageView iconImage);

    public abstract void setHeaderBgView(View v);

    public abstract void setOnBroomClickListener(View.OnClickListener onClickListener);

    public abstract void setOnJunkBtnClickListener(View.OnClickListener onClickListener);

    public abstract void setCoolingState(View view);

    public abstract void updateHeaderState(View view);

    /**
     * This base ignores the callback, so a subclass that needs it must override this method, as
     * both shown headers do.
     */
    public void setBgListener(HeaderIconCallback listener) {
        // Default implementation
    }

    public abstract boolean getCoolState();
}
