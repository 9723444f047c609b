package com.special.home.guide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;
import android.widget.FrameLayout;

import com.special.home.R;

import app.home.highline.HighLineGuide;

/**
 * A first-run guide (HighLineView over the home header, HighLineItemView over the first card): the
 * screen is dimmed but for the targets, with a line from the first to a title and a button; the
 * button answers the guide with the guide's type.
 */
public abstract class HighLineGuideView extends FrameLayout {
    public final View[] targetViews;
    public Rect[] targetBounds = new Rect[0];
    public Bitmap guideBitmap;
    public Bitmap lineBitmap;
    public final View content;
    public final TextView titleText;
    public final Button button;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = createLayoutListener();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path dimPath = new Path();

    public HighLineGuideView(Activity activity, View[] targets, final HighLineGuide.GuideClickListener listener,
                             final int type) {
        super(activity);
        targetViews = targets;
        setWillNotDraw(false);
        setClickable(true);
        content = LayoutInflater.from(activity).inflate(R.layout.home_guide_high_line, this, false);
        addView(content);
        titleText = content.findViewById(R.id.guide_title);
        button = content.findViewById(R.id.guide_button);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(type);
                }
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /** The listener that lays the guide out once the view has its first layout. */
    protected abstract ViewTreeObserver.OnGlobalLayoutListener createLayoutListener();

    public static ViewTreeObserver.OnGlobalLayoutListener getLayoutListener(HighLineGuideView view) {
        return view.layoutListener;
    }

    public static void setGuideBitmap(HighLineGuideView view, Bitmap bitmap) {
        view.guideBitmap = bitmap;
    }

    public static void setLineBitmap(HighLineGuideView view, Bitmap bitmap) {
        view.lineBitmap = bitmap;
    }

    public static View[] getTargetViews(HighLineGuideView view) {
        return view.targetViews;
    }

    public static Rect[] getTargetBounds(HighLineGuideView view) {
        return view.targetBounds;
    }

    public static void setTargetBounds(HighLineGuideView view, Rect[] bounds) {
        view.targetBounds = bounds;
    }

    /**
     * Each target's bounds in this view's coordinates.
     */
    public static Rect[] measureTargets(HighLineGuideView view, View[] targets) {
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        Rect[] bounds = new Rect[targets.length];
        int[] location = new int[2];
        for (int i = 0; i < targets.length; i++) {
            targets[i].getLocationInWindow(location);
            int left = location[0] - origin[0];
            int top = location[1] - origin[1];
            bounds[i] = new Rect(left, top, left + targets[i].getWidth(), top + targets[i].getHeight());
        }
        return bounds;
    }

    /**
     * The title and button go under the first target, below the line.
     */
    public static void layoutGuide(HighLineGuideView view, Rect[] bounds) {
        if (bounds.length == 0) {
            return;
        }
        int lineHeight = view.lineBitmap == null ? 0 : view.lineBitmap.getHeight();
        view.content.setTranslationY(bounds[0].bottom + lineHeight);
        view.invalidate();
    }

    public static void setTitleText(HighLineGuideView view, String text) {
        view.titleText.setText(text);
    }

    public static void setButtonText(HighLineGuideView view, String text) {
        view.button.setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        for (Rect rect : targetBounds) {
            dimPath.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
        }
        paint.setColor(getResources().getColor(R.color.home_guide_dim_color));
        canvas.drawPath(dimPath, paint);
        if (targetBounds.length > 0) {
            Rect first = targetBounds[0];
            if (lineBitmap != null) {
                canvas.drawBitmap(lineBitmap, first.centerX() - lineBitmap.getWidth() / 2f, first.bottom, null);
            }
            if (guideBitmap != null) {
                canvas.drawBitmap(guideBitmap, first.centerX() - guideBitmap.getWidth() / 2f,
                        first.centerY() - guideBitmap.getHeight() / 2f, null);
            }
        }
    }

    public void dismiss() {
        setVisibility(View.GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
