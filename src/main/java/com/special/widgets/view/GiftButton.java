package com.special.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import app.ui.effects.GiftButtonClickListener;

/**
 * A gift icon that bounces when it is tapped and then tells its listener.
 */
public class GiftButton extends ImageView {
    public OnGiftClickListener giftClickListener;

    public GiftButton(Context context) {
        this(context, null);
    }

    public GiftButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new GiftButtonClickListener(this));
    }

    public void playAnimation() {
        ScaleAnimation bounce = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, getWidth() / 2f, getHeight() / 2f);
        bounce.setDuration(150);
        bounce.setRepeatCount(1);
        bounce.setRepeatMode(ScaleAnimation.REVERSE);
        startAnimation(bounce);
    }

    public interface OnGiftClickListener {
        void onClick(GiftButton button);
    }
}
