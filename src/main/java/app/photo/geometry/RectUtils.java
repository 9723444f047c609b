/*
 * Static helpers for moving, testing and converting Android float and integer rectangles, plus
 * small numeric and null helpers. The moving helpers change the passed RectF in place through
 * offset, and keepInside builds on the two single-axis centering methods. The conversion helpers
 * build new integer Rects by rounding, flooring or ceiling the float edges.
 */
package app.photo.geometry;

import android.graphics.Rect;
import android.graphics.RectF;

public class RectUtils {

    public static void alignCenter(RectF rect, Rect referenceRect) {
        float dx = referenceRect.exactCenterX() - rect.centerX();
        float dy = referenceRect.exactCenterY() - rect.centerY();
        rect.offset(dx, dy);
    }

    public static void centerHorizontally(RectF rect, Rect referenceRect) {
        float dx = referenceRect.exactCenterX() - rect.centerX();
        rect.offset(dx, 0f);
    }

    public static void centerVertically(RectF rect, Rect referenceRect) {
        float dy = referenceRect.exactCenterY() - rect.centerY();
        rect.offset(0f, dy);
    }

    public static boolean containsRect(RectF rect, Rect candidate) {
        return rect.contains(candidate.left, candidate.top, candidate.right, candidate.bottom);
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static boolean inRange(float value, float min, float max) {
        return value >= min && value <= max;
    }

    public static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Moves rect in place, one axis at a time, against bounds without resizing it. On an axis
     * where rect is smaller than bounds, rect is centered. Otherwise it is slid so no gap is left
     * at the near edge. Example with bounds top 0 and bottom 100, and rect top 20 and bottom 170:
     * height 150 is not below 100 and top 20 is past 0, so dy is -20 and the rect becomes 0 to
     * 150.
     */
    public static void keepInside(RectF rect, Rect bounds) {
        float dx;
        float dy;

        if (rect.height() < bounds.height()) {
            centerVertically(rect, bounds);
        } else if (rect.top > bounds.top) {
            dy = bounds.top - rect.top;
            rect.offset(0f, dy);
        } else if (rect.bottom < bounds.bottom) {
            dy = bounds.bottom - rect.bottom;
            rect.offset(0f, dy);
        }

        if (rect.width() < bounds.width()) {
            centerHorizontally(rect, bounds);
        } else if (rect.left > bounds.left) {
            dx = bounds.left - rect.left;
            rect.offset(dx, 0f);
        } else if (rect.right < bounds.right) {
            dx = bounds.right - rect.right;
            rect.offset(dx, 0f);
        }
    }

    /**
     * Edges of inner are rounded first, so an edge less than half a pixel outside outer still
     * counts as contained.
     */
    public static boolean rectContainsRectF(Rect outer, RectF inner) {
        return outer.contains(Math.round(inner.left), Math.round(inner.top), Math.round(inner.right), Math.round(inner.bottom));
    }

    public static Rect roundToRect(RectF source) {
        return new Rect(Math.round(source.left), Math.round(source.top), Math.round(source.right), Math.round(source.bottom));
    }

    public static int floorToInt(float value) {
        return (int)Math.floor(value);
    }

    public static int ceilToInt(float value) {
        return (int)Math.ceil(value);
    }

    /**
     * Returns the largest power of two not above value, and 1 for any value up to 1. Result
     * doubles once per right shift until v reaches 1: for 5, v goes 5, 2, 1 and result goes 2, 4.
     */
    public static int floorPowerOfTwo(int value) {
        if (value <= 1) {
            return 1;
        }

        int result = 1;
        for (int v = value; v > 1; v >>= 1) {
            result <<= 1;
        }

        return result;
    }

    /**
     * Start edges are floored and end edges ceiled, so every partly covered cell is included. With
     * grid 16, a left of 10 and a right of 35 give 0 and 3.
     */
    public static Rect scaleRectToGrid(RectF rect, float gridSize) {
        int left = floorToInt(rect.left / gridSize);
        int top = floorToInt(rect.top / gridSize);
        int right = ceilToInt(rect.right / gridSize);
        int bottom = ceilToInt(rect.bottom / gridSize);
        return new Rect(left, top, right, bottom);
    }

    public static Rect gridCellRect(int gridX, int gridY, float gridSize, int offsetX, int offsetY) {
        RectF cellRect = new RectF(offsetX + gridX * gridSize, offsetY + gridY * gridSize, offsetX + (gridX + 1) * gridSize, offsetY + (gridY + 1) * gridSize);
        Rect copy = new Rect();
        cellRect.round(copy);
        return copy;
    }

    public static boolean equalsSafe(Object left, Object right) {
        if (left == null) {
            return right == null;
        }

        return left.equals(right);
    }

    public static boolean isNullOrEmpty(Rect rect) {
        return rect == null || rect.isEmpty();
    }

    public static boolean isNullOrEmpty(RectF rect) {
        return rect == null || rect.isEmpty();
    }

    /**
     * Blends each edge linearly into output and returns it. t of 0 gives start, 1 gives end, 0.5
     * gives the midpoint, and values outside 0 to 1 extrapolate.
     */
    public static RectF interpolateRect(float t, RectF start, RectF end, RectF output) {
        float left = start.left + (end.left - start.left) * t;
        float top = start.top + (end.top - start.top) * t;
        float right = start.right + (end.right - start.right) * t;
        float bottom = start.bottom + (end.bottom - start.bottom) * t;
        output.set(left, top, right, bottom);
        return output;
    }
}
