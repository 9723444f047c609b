/*
 * Once the text view has been laid out, records the left compound padding as the text start and
 * computes a baseline that centers the font's full height within the view.
 */
package power.scan.title;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.special.power.view.title.AppleTextView;

/**
 * Computes the text start position and baseline once the text view is laid out.
 */
public class AppleTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AppleTextView view;

    public AppleTextLayoutListener(AppleTextView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // If either text is empty, the earlier start position and baseline are left as they were.
        if (!TextUtils.isEmpty(this.view.currentText) && !TextUtils.isEmpty(this.view.nextText)) {
            this.view.textStartX = this.view.getCompoundPaddingLeft();
            int h = this.view.getHeight();
            Paint.FontMetrics fontMetrics = this.view.getPaint().getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            // With height 100, top -30 and bottom 10, the font height is 40, so the baseline is
            // 100 - 30 - 10 = 60.
            float baseLine = ((float) (h - ((h - fontHeight) / 2.0f))) - fontMetrics.bottom;
            this.view.textBaseline = baseLine;
        }
    }
}
