package app.util.ui.metrics;

import android.graphics.drawable.Drawable;
import android.view.View;

/** View helpers of the boost screen. */
public class MetricsUtils {
    /** Sets a view's background drawable. */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
