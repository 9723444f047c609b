/*
 * Header-guide counterpart of ItemLayoutListener. After the first global layout of a HighLineView,
 * it removes itself and decodes the speed guide icon and line bitmaps. When the view has a size,
 * it also measures the target views, lays out the guide from the bounds it just stored, and
 * applies the header title and button strings chosen by channel.
 */
package app.home.highline;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.special.home.R;
import com.special.home.guide.HighLineView;

public class LineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final HighLineView view;

    public LineLayoutListener(HighLineView view) {
        this.view = view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // The remove call depends on API level: 16 and up use removeOnGlobalLayoutListener, older
        // levels the deprecated name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(HighLineView.getLayoutListener(view));
        } else {
            view.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(HighLineView.getLayoutListener(view));
        }

        HighLineView.setGuideBitmap(view,
                BitmapFactory.decodeResource(view.getResources(), R.drawable.icon_guide_speed));
        HighLineView.setLineBitmap(view,
                BitmapFactory.decodeResource(view.getResources(), R.drawable.icon_guide_line));
        // Measuring is skipped while either dimension is 0; the bitmaps are set regardless.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            HighLineView.setTargetBounds(view, HighLineView
                    .measureTargets(view, HighLineView.getTargetViews(view)));
            HighLineView.layoutGuide(view, HighLineView.getTargetBounds(view));
            int titleRes = HighLineGuide.getHeaderTitleRes();
            // Header strings are used here, so channel 118 gets the clean title and 122 the cooler
            // title; 0 leaves the text unchanged.
            if (titleRes != 0) {
                HighLineView.setTitleText(view, view.getResources().getString(titleRes));
            }
            int buttonRes = HighLineGuide.getHeaderButtonRes();
            if (buttonRes != 0) {
                HighLineView.setButtonText(view,
                        view.getResources().getString(buttonRes));
            }
        }
    }
}
