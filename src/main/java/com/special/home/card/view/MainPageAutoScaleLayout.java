package com.special.home.card.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * The home header's content, which shrinks and fades as the collapsing header covers it.
 */
public class MainPageAutoScaleLayout extends LinearLayout implements ViewTreeObserver.OnPreDrawListener {
    public float minScale = 1f;
    public float minAlpha = 1f;
    /**
     * Below this visible share of its height, the layout starts to shrink.
     */
    public float startFraction = 1f;
    public final Rect visibleRect = new Rect();

    public MainPageAutoScaleLayout(Context context) {
        this(context, null);
    }

    public MainPageAutoScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * E.g. (0.5, 0, 0.9): from 90% visible down to hidden, the scale goes from 1 to 0.5 and the
     * alpha from 1 to 0.
     */
    public void setScaleRange(float minScale, float minAlpha, float startFraction) {
        this.minScale = minScale;
        this.minAlpha = minAlpha;
        this.startFraction = startFraction;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onPreDraw() {
        View parent = (View) getParent();
        if (parent == null || parent.getHeight() == 0 || startFraction <= 0) {
            return true;
        }
        // measured on the parent, which this layout's own scale does not change
        float visible = parent.getGlobalVisibleRect(visibleRect) ? visibleRect.height() / (float) parent.getHeight() : 0f;
        float t = Math.min(1f, visible / startFraction);
        float scale = minScale + (1f - minScale) * t;
        float alpha = minAlpha + (1f - minAlpha) * t;
        if (scale != getScaleX() || alpha != getAlpha()) {
            setScaleX(scale);
            setScaleY(scale);
            setAlpha(alpha);
        }
        return true;
    }
}
