/*
 * Draws one glyph from a bundled icon font as a Drawable, sized to the glyph's text bounds padded
 * out to at least the text size. The factory methods convert dp to pixels and call setIcon.
 * setIcon builds a single-entry color list and runs updateState, which applies color and size,
 * re-measures bounds and invalidates. The paint, bounds and colors fields are shared by drawing,
 * measuring and state handling.
 */
package news.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

public class IconDrawable extends Drawable {

    public TextPaint paint;
    public String text = "";
    public Rect bounds;
    public ColorStateList colors;
    public float textSize;
    public boolean boundsChanged;

    public IconDrawable(Context context) {

        bounds = new Rect();

        paint = new TextPaint();

        // If the font asset cannot be loaded, the error is printed and the paint keeps its default
        // typeface.
        try {
            Typeface tf =
                    Typeface.createFromAsset(context.getAssets(), "fonts/news_icon.ttf");
            paint.setTypeface(tf);
        } catch (Throwable r) {
            r.printStackTrace();
        }
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
    }


    public static IconDrawable createFromType(Context context,
                                              IconType iconType) {
        // A null context or icon type gives null instead of a drawable.
        if (null == context || null == iconType) {
            return null;
        }
        return createFromText(context, iconType.getText(),
                iconType.getColor(), iconType.getSize());
    }

    public static IconDrawable createFromText(Context context,
                                               String text,
                                               int colorRes,
                                               float textSizeDp) {

        // For example, 25 dp at density 2.0 becomes a 50 px text size.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeDp, context.getResources().getDisplayMetrics());

        IconDrawable drawable = new IconDrawable(context);
        drawable.setIcon(text, colorRes, textSize);

        return drawable;
    }


    @Override
    public void draw(Canvas canvas) {
        // Text bounds are measured from the baseline origin, with top usually negative. Drawing at
        // -left, -top puts the glyph's top-left corner at the canvas origin.
        canvas.drawText(text, -bounds.left, -bounds.top, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        // Intrinsic size is the padded text bounds, so after setIcon it is at least the integer
        // text size in each direction.
        return bounds.height();
    }

    @Override
    public int getIntrinsicWidth() {
        return bounds.width();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // colors is assigned only in setIcon, so this relies on setIcon having run; every factory
        // path does that.
        return colors.isStateful();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // This only records the change; updateState reads the flag to decide whether to
        // invalidate.
        boundsChanged = true;
    }

    @Override
    public boolean onStateChange(int[] state) {
        return updateColor(state);
    }


    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    public void setIcon(String text, int colorRes, float textSize) {
        this.text = text;
        if (null == this.text)
            this.text = "";

        // A single empty state spec matches every state, so the given color is used whatever the
        // drawable's state.
        int[][] stateSet = {new int[0]};
        int[] colorValue = {colorRes};
        colors = new ColorStateList(stateSet, colorValue);
        if (null == colors)
            colors = ColorStateList.valueOf(Color.TRANSPARENT);

        this.textSize = textSize;

        // Both flags are true, so each setIcon re-measures the bounds and invalidates.
        updateState(true, true);
    }

    public final void updateState(boolean updateBounds,
                             boolean updateAppearance) {
        // The color is applied first, so a color change alone is enough to force an invalidate
        // below.
        boolean stateful = updateColor(getState());

        boolean textSizeChange = false;
        if (Float.compare(paint.getTextSize(), textSize) != 0) {
            textSizeChange = true;
            paint.setTextSize(textSize);
        }

        if (textSizeChange
                || updateBounds) {
            // The flag is cleared before setBounds. If the new bounds differ from the current
            // ones, onBoundsChange sets it again, and that forces the invalidate below.
            boundsChanged = false;
            // Writes the glyph's measured extent, relative to the baseline, into the shared bounds
            // rect.
            paint.getTextBounds(text, 0, text.length(), bounds);

            padBounds(bounds, (int) textSize);

            setBounds(bounds);
        }

        if (stateful
                || updateAppearance
                || boundsChanged) {
            invalidateSelf();
        }
    }

    /**
     * Grows the rect to at least paddedSize in each dimension, splitting the growth with the odd
     * pixel on the right or bottom. For example, width 17 padded to 50 gives a delta of 33, so
     * left moves out by 16 and right by 17. A rect already that large is left alone.
     */
    public static void padBounds(Rect bounds, int paddedSize) {
        int deltaWidth = paddedSize - bounds.width();
        if (deltaWidth > 0) {
            int half = deltaWidth / 2;
            bounds.left -= half;
            bounds.right += deltaWidth - half;
        }

        int deltaHeight = paddedSize - bounds.height();
        if (deltaHeight > 0) {
            int half = deltaHeight / 2;
            bounds.top -= half;
            bounds.bottom += deltaHeight - half;
        }
    }

    public final boolean updateColor(int[] state) {
        int color = paint.getColor();
        // Falls back to the list's default color when no entry matches. Returns true only when the
        // paint color actually changes, which tells callers a redraw is needed.
        int newColor = colors.getColorForState(state, colors.getDefaultColor());
        if (color != newColor) {
            paint.setColor(newColor);
            return true;
        }

        return false;
    }
}
