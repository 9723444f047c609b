package com.special.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import app.ui.effects.ScrollToSelectionListener;

/**
 * A list that scrolls to its stored selection once its first layout is done.
 */
public class AScrollableView extends ListView {
    public int selectionPosition;
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ScrollToSelectionListener(this);

    public AScrollableView(Context context) {
        this(context, null);
    }

    public AScrollableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(AScrollableView view) {
        return view.globalLayoutListener;
    }
}
