/*
 * Runs once after the first global layout of a HighLineItemView to set up the item guide. It first
 * unregisters itself, using the listener the view returns, and then decodes the item guide and
 * line bitmaps. Only when the view has a nonzero size does it measure the target views, lay out
 * the guide from the stored bounds, and set the item title and button text chosen by
 * HighLineGuide.
 */
package app.home.highline;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.special.home.R;
import com.special.home.guide.HighLineItemView;

public class ItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final HighLineItemView view;

    public ItemLayoutListener(HighLineItemView view) {
        this.view = view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists from API 16; older versions need the deprecated
        // removeGlobalOnLayoutListener, which is why the deprecation warning is suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver()
                .removeOnGlobalLayoutListener(HighLineItemView.getLayoutListener(view));
        } else {
            view.getViewTreeObserver()
                .removeGlobalOnLayoutListener(HighLineItemView.getLayoutListener(view));
        }

        HighLineItemView.setGuideBitmap(view,
                BitmapFactory.decodeResource(view.getResources(), R.drawable.icon_guide_item));
        HighLineItemView.setLineBitmap(view, BitmapFactory.decodeResource(view.getResources(),
                R.drawable.icon_guide_line_item));
        // With zero width or height, target measuring and text setup are skipped; the bitmaps
        // above are still set.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            HighLineItemView.setTargetBounds(view, HighLineItemView
                    .measureTargets(view, HighLineItemView.getTargetViews(view)));
            HighLineItemView.layoutGuide(view, HighLineItemView.getTargetBounds(view));
            int titleRes = HighLineGuide.getItemTitleRes();
            // 0 means the channel has no item title, so the current text is kept.
            if (titleRes != 0) {
                HighLineItemView.setTitleText(view,
                        view.getResources().getString(titleRes));
            }
            int buttonRes = HighLineGuide.getItemButtonRes();
            if (buttonRes != 0) {
                HighLineItemView.setButtonText(view,
                        view.getResources().getString(buttonRes));
            }
        }
    }
}
