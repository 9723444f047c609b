package com.special.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ExpandableListView;

import app.common.AppHelper;
import app.ui.effects.PinnedHeaderLayoutListener;

/**
 * An expandable list whose content slides up into place after its first layout.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {
    public AppHelper headerAnimation;
    public Animation.AnimationListener animationListener;
    public boolean animating;
    public boolean dragging;

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new PinnedHeaderLayoutListener(this));
    }

    public static Animation.AnimationListener getAnimationListener(PinnedHeaderExpandableListView view) {
        return view.animationListener;
    }

    public static boolean setAnimating(PinnedHeaderExpandableListView view, boolean animating) {
        view.animating = animating;
        return animating;
    }

    public static AppHelper setHeaderAnimation(PinnedHeaderExpandableListView view, AppHelper animation) {
        view.headerAnimation = animation;
        return animation;
    }

    public static AppHelper getHeaderAnimation(PinnedHeaderExpandableListView view) {
        return view.headerAnimation;
    }

    public static boolean isDragging(PinnedHeaderExpandableListView view) {
        return view.dragging;
    }
}
