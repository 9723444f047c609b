/*
 * On each global layout, while both texts of the AppleTextView are non-empty, stores the text
 * start x and a baseline y that vertically centres one line of text in the view.
 */
package app.view.animation;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.special.wifi.lib.antivirus.view.AppleTextView;

/** Layout Observer Listener */
public class AppleTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AppleTextView textView;

    public AppleTextLayoutListener(final AppleTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        if (!TextUtils.isEmpty(textView.firstText) && !TextUtils.isEmpty(textView.secondText)) {
            /*
             * we need `beginX` which calculates from paddingLeft and left drawable
             * width
             */
            textView.beginX = textView.getCompoundPaddingLeft();
            final int viewHeight = textView.getHeight();
            Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
            float dy = fontMetrics.bottom - fontMetrics.top;
            // Centres the font's top-to-bottom box: height 100, top -30 and bottom 10 give dy 40
            // and baseline 60, so the text spans 30 to 70.
            textView.baseLineY = viewHeight - (viewHeight - dy) / 2 - fontMetrics.bottom;
        }
    }
}
